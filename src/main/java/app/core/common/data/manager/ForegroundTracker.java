package app.core.common.data.manager;

/** Knows whether the tab host, and so the app, is in the foreground. */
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
