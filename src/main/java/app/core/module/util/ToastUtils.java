/*
 * Shows a short toast with the given text, using the application context from AppContext.
 */
package app.core.module.util;

import app.core.common.util.AppContext;

import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String text) {
        Toast.makeText(AppContext.get(), text, Toast.LENGTH_SHORT).show();
    }
}
