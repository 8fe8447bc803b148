/*
 * Saves and reads the device's OAID in the private "device" preferences. ChannelInfo prefers it
 * over the Android id.
 */
package app.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceIdStore {

    private static final DeviceIdStore INSTANCE = new DeviceIdStore();

    public static DeviceIdStore getInstance() {
        return INSTANCE;
    }

    public void saveOaid(String oaid) {
        // apply writes to disk in the background, but getOaid sees the new value at once.
        preferences().edit().putString("oaid", oaid).apply();
    }

    public String getOaid() {
        // Returns null until saveOaid has been called.
        return preferences().getString("oaid", null);
    }

    private static SharedPreferences preferences() {
        return AppContext.get().getSharedPreferences("device", Context.MODE_PRIVATE);
    }
}
