/*
 * Static holder shared across the app for the application context and the resumed activity.
 */
package app.core.common.util;

import android.app.Activity;
import android.content.Context;

/** The application context and the activity in front, kept by BaseActivity. */
public final class AppContext {

    private static Context context;
    private static Activity resumed;

    private AppContext() {
    }

    public static void set(Context any) {
        // Storing getApplicationContext of whatever is passed means this field keeps no activity
        // alive.
        context = any.getApplicationContext();
    }

    public static Context get() {
        return context;
    }

    public static void setResumed(Activity activity) {
        resumed = activity;
    }

    public static Activity getResumed() {
        // Returns null when no BaseActivity is resumed. AdManager falls back to this activity when
        // it is given none.
        return resumed;
    }
}
