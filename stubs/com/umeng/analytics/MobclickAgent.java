// Stand-in for UMeng analytics: each event and sign-in is written to the log under the tag
// "MobclickAgent" instead of being sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private MobclickAgent() {
    }

    /**
     * Ignores the mode, while UMeng's SDK uses it to choose automatic or manual page tracking.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.i(TAG, "event " + eventId + " " + attributes);
    }

    public static void onProfileSignIn(String userId) {
        Log.i(TAG, "sign-in " + userId);
    }

    public enum PageMode {
        AUTO, MANUAL
    }
}
