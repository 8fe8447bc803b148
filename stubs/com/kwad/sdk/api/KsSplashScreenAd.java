// Stand-in for the Kuaishou SDK's splash ad: a plain ad view, see standin.PlainAdView.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.PlainAdView;

public class KsSplashScreenAd {

    private final String code;

    public KsSplashScreenAd(String code) {
        this.code = code;
    }

    /**
     * Each call builds a new PlainAdView. A skip reaches only onSkippedAd, not onAdShowEnd, and
     * onAdShowError and the download-tip callbacks are never called here.
     */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return new PlainAdView(context, "快手 " + code, new PlainAdView.Listener() {
            @Override
            public void onShow() {
                listener.onAdShowStart();
            }

            @Override
            public void onClick() {
                listener.onAdClicked();
            }

            @Override
            public void onSkip() {
                listener.onSkippedAd();
            }

            @Override
            public void onEnd() {
                listener.onAdShowEnd();
            }
        });
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
