/*
 * Writes debug messages to the Android log under the caller's tag.
 */
package app.core.log;

import android.content.Context;
import android.util.Log;

/** Debug logging; init sets the label that each message starts with. */
public class Logger {

    private static final Logger INSTANCE = new Logger();

    private String label = "";

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String label) {
        // A null label gives no prefix. The label "app" makes debug log "app: hello" for the
        // message "hello".
        this.label = label == null ? "" : label + ": ";
    }

    public void debug(String tag, String message) {
        Log.d(tag, label + message);
    }
}
