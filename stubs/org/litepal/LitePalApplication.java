/*
 * Stand-in for LitePal's Application base, which no registry here serves. The app keeps no
 * LitePal tables, so there is nothing to set up.
 */
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
}
