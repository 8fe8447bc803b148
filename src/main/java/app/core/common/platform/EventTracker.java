/*
 * Sends analytics events and a user's sign-in to Umeng's MobclickAgent.
 */
package app.core.common.platform;

import app.core.common.util.AppContext;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public final class EventTracker {

    private EventTracker() {
    }

    public static void trackEvent(String eventId, Map<String, String> attributes) {
        // Uses the application context from AppContext, which is set once a BaseActivity has been
        // created.
        MobclickAgent.onEvent(AppContext.get(), eventId, attributes);
    }

    public static void trackLogin(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }
}
