/*
 * Pixel measurements for layout code: the status bar height comes from the system's dimension
 * resource, and the screen width and dp conversion come from the system display metrics.
 */
package com.media.core.data.manager;

import android.content.Context;
import android.content.res.Resources;

public class ScreenManager {

    private static final ScreenManager INSTANCE = new ScreenManager();

    public static ScreenManager getInstance() {
        return INSTANCE;
    }

    public int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, which yields a height of 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public float dpToPx(float dp) {
        // Example: at density 2.0, 16 dp becomes 32 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
