/*
 * Creates an AnyThink splash ad for an ad code and hands it to the splash screen.
 */
package app.core.common.service.manager;

import app.core.common.service.callback.AdCallback;
import app.core.common.service.constants.AppConstants;
import app.core.common.util.AppContext;

import com.anythink.splashad.api.ATSplashAd;

public class AnythinkSplashLoader extends SplashAdLoader {

    private static final AnythinkSplashLoader INSTANCE = new AnythinkSplashLoader();

    public static AnythinkSplashLoader getInstance() {
        return INSTANCE;
    }

    public void load(String code, AdCallback callback) {
        // The listener from events reports the show with source "anythink" and forwards clicks,
        // skips and ends to the callback.
        ATSplashAd splashAd = new ATSplashAd(AppContext.get(), code, events(AppConstants.AD_SOURCE_ANYTHINK, code, callback));
        // The ad is kept in the field from SplashAdLoader until release sets it to null.
        ad = splashAd;
        // onSuccess fires right away, once the ad object exists, not when the ad has been
        // displayed.
        callback.onSuccess(splashAd);
    }
}
