/*
 * Switches an activity's status bar icons between dark and light.
 */
package app.core.common.util;

import android.app.Activity;
import android.view.View;

public final class StatusBarStyle {

    private StatusBarStyle() {
    }

    /** Light: dark status bar icons, for a light page. */
    public static void setLightStatusBar(boolean light, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light status bar bit is set or cleared. The other visibility flags read from
        // the decor view are kept.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
