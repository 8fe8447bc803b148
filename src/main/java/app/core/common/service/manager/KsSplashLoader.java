/*
 * Creates a Kuaishou splash ad for an ad code and passes it, together with that code, to the
 * callback.
 */
package app.core.common.service.manager;

import app.core.common.service.callback.AdCallback;

import com.kwad.sdk.api.KsSplashScreenAd;

/** The Kuaishou ad's events reach the callback through the listener that its view is given. */
public class KsSplashLoader extends SplashAdLoader {

    private static final KsSplashLoader INSTANCE = new KsSplashLoader();

    public static KsSplashLoader getInstance() {
        return INSTANCE;
    }

    public void load(String code, AdCallback callback) {
        // Unlike the other loaders, no listener from events is attached here, so this class makes
        // no show report.
        KsSplashScreenAd splashAd = new KsSplashScreenAd(code);
        ad = splashAd;
        callback.onSuccess(splashAd, code);
    }
}
