/*
 * The splash screen's callback for splash ads, from whichever loader produced the ad.
 */
package app.core.common.service.callback;

import com.anythink.splashad.api.ATSplashAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;

/** What a splash ad loader tells the splash screen: one onSuccess per ad source, then the ad's events. */
public interface AdCallback {

    void onSuccess(TTSplashAd ad);

    void onSuccess(SplashAD ad);

    void onSuccess(ATSplashAd ad);

    /**
     * slot is the ad code the Kuaishou loader was given.
     */
    void onSuccess(KsSplashScreenAd ad, String slot);

    void onError(int errorCode, String errorMsg);

    /**
     * SplashAdLoader calls this when the ad is skipped. It calls onTimeOut instead when the ad
     * ends on its own.
     */
    void onClose();

    void onClick();

    void onTimeOut();

    void onShow();
}
