/*
 * The Handler posts to the main looper, so every reload is started from the main thread.
 */
package app.core.common.service.manager;

import app.core.common.data.manager.ForegroundTracker;

import android.os.Handler;
import android.os.Looper;

/** Reloads the config every PERIOD_MS while the app is in the foreground. */
public class ConfigPoller implements Runnable {

    /**
     * 10 * 60 * 1000 ms is 600000 ms, which is ten minutes.
     */
    public static final long PERIOD_MS = 10 * 60 * 1000L;

    private static final ConfigPoller INSTANCE = new ConfigPoller();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ConfigPoller getInstance() {
        return INSTANCE;
    }

    /** The first reload comes after delayMs. */
    public void schedule(long delayMs) {
        // Removing any pending run first keeps only one poll in the queue when schedule is called
        // again.
        cancel();
        handler.postDelayed(this, delayMs);
    }

    public void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (ForegroundTracker.getInstance().isForeground()) {
            AppConfigLoader.getInstance().load();
        }
        // The poller reposts itself whether or not it loaded. Polling therefore continues in the
        // background and stops only through cancel.
        handler.postDelayed(this, PERIOD_MS);
    }
}
