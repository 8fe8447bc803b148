/*
 * Creates a GDT splash ad for an ad code and hands it to the splash screen.
 */
package app.core.common.service.manager;

import app.core.common.service.callback.AdCallback;
import app.core.common.service.constants.AppConstants;

import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

public class GdtSplashLoader extends SplashAdLoader {

    private static final GdtSplashLoader INSTANCE = new GdtSplashLoader();

    public static GdtSplashLoader getInstance() {
        return INSTANCE;
    }

    public void load(String code, ViewGroup container, AdCallback callback) {
        // The ad is built with the container's context rather than the application context. Its
        // listener reports source "gdt".
        SplashAD splashAd = new SplashAD(container.getContext(), code, events(AppConstants.AD_SOURCE_GDT, code, callback));
        ad = splashAd;
        // onSuccess is called at once, before the ad has shown.
        callback.onSuccess(splashAd);
    }
}
