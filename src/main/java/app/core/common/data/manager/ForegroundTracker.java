/*
 * Holds one flag for whether the app is in the foreground, set by onResume and onPause.
 * ConfigPoller reads it to skip reloads while the app is in the background.
 */
package app.core.common.data.manager;

public class ForegroundTracker {

    private static final ForegroundTracker INSTANCE = new ForegroundTracker();

    private boolean foreground;

    public static ForegroundTracker getInstance() {
        return INSTANCE;
    }

    public void onResume() {
        foreground = true;
    }

    public void onPause() {
        foreground = false;
    }

    public boolean isForeground() {
        return foreground;
    }
}
