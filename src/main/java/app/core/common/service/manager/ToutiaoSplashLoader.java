/*
 * Creates a Toutiao splash ad for an ad code and hands it to the splash screen.
 */
package app.core.common.service.manager;

import app.core.common.service.callback.AdCallback;
import app.core.common.service.constants.AppConstants;
import app.core.common.util.AppContext;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class ToutiaoSplashLoader extends SplashAdLoader {

    private static final ToutiaoSplashLoader INSTANCE = new ToutiaoSplashLoader();

    public static ToutiaoSplashLoader getInstance() {
        return INSTANCE;
    }

    public void load(String code, AdCallback callback) {
        // The ad uses the application context and a listener that reports source "toutiao".
        TTSplashAd splashAd = new TTSplashAd(AppContext.get(), code, events(AppConstants.AD_SOURCE_TOUTIAO, code, callback));
        ad = splashAd;
        // onSuccess is called synchronously, once the ad object exists.
        callback.onSuccess(splashAd);
    }
}
