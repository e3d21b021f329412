/*
 * Stand-in for Baidu's map SDK entry point, a native SDK that can't run here: nothing to set up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
