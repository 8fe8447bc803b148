/*
 * Gives the channel name from the app's string resources and a device id for requests.
 */
package app.core.common.platform.channel;

import app.core.common.util.AppContext;
import app.core.common.util.DeviceIdStore;

import android.provider.Settings;
import android.text.TextUtils;

import com.consistent.translator.plume.R;

public final class ChannelInfo {

    private ChannelInfo() {
    }

    public static String getChannel() {
        return AppContext.get().getString(R.string.channel);
    }

    /** The stored OAID, else the Android id. */
    public static String getDeviceId() {
        String oaid = DeviceIdStore.getInstance().getOaid();
        // TextUtils.isEmpty treats null and "" alike. An OAID that was never saved, or was saved
        // empty, therefore falls back to the ANDROID_ID from the secure settings.
        return !TextUtils.isEmpty(oaid) ? oaid
                : Settings.Secure.getString(AppContext.get().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
