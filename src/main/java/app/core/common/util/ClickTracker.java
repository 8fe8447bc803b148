/*
 * Records a click as an analytics event with the given name and no attributes.
 */
package app.core.common.util;

import app.core.common.platform.EventTracker;

public final class ClickTracker {

    private ClickTracker() {
    }

    public static void track(String name) {
        EventTracker.trackEvent(name, null);
    }
}
