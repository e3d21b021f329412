/*
 * One shared instance that finishes the activities it is handed.
 */
package talmeza.shop.com.talmeza.base;

import android.app.Activity;

/**
 * Closes screens for the whole app.
 */
public class AppManager {
    /**
     * It is created when the class loads, so getInstance never returns null.
     */
    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    public void killActivity(Activity activity) {
        activity.finish();
    }
}
