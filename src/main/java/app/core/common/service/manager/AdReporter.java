/*
 * Reports to the server that an ad was shown, by sending an AdEvent to the ad report endpoint. The
 * splash loaders' listener and AdManager call it from their onShow.
 */
package app.core.common.service.manager;

import app.core.common.util.AppContext;
import app.identity.device.store.core.DeviceIdentity;

import com.android.media.platform.data.AdEvent;
import com.media.core.data.api.Api;
import com.media.core.data.manager.HttpManager;

public class AdReporter {

    private static final AdReporter INSTANCE = new AdReporter();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    public void reportAdShow(String adSource, String adType, String adPosition, String adCode) {
        AdEvent event = new AdEvent();
        // The id is taken from DeviceIdentity, so it is null until setId has been called.
        event.setDevice_id(DeviceIdentity.getId());
        event.setPackage_name(AppContext.get().getPackageName());
        event.setAd_source(adSource);
        event.setAd_type(adType);
        event.setAd_position(adPosition);
        event.setAd_code(adCode);
        // The event is always "show"; this class reports no other kind of event.
        event.setEvent("show");
        HttpManager.getInstance().report(Api.REPORT_AD, event);
    }
}
