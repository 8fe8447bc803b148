// Stand-in for the Pangle (Toutiao) SDK's splash ad: a plain ad view, see standin.PlainAdView.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.PlainAdView;

public class TTSplashAd {

    private final PlainAdView view;

    public TTSplashAd(Context context, String code, PlainAdView.Listener listener) {
        view = new PlainAdView(context, "穿山甲 " + code, listener);
    }

    public View getSplashView() {
        return view;
    }
}
