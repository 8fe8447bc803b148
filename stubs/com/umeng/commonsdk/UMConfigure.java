// Stand-in for the UMeng common SDK: nothing to set up; it gives this install a random OAID, kept
// in the app's preferences and handed back on the main thread.
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void getOaid(Context context, final OnGetOaidListener listener) {
        SharedPreferences preferences = context.getSharedPreferences("umeng_oaid", Context.MODE_PRIVATE);
        String stored = preferences.getString("oaid", null);
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            preferences.edit().putString("oaid", stored).apply();
        }
        final String oaid = stored;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetOaid(oaid);
            }
        });
    }
}
