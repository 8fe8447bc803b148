// Stand-in for the Tencent GDT SDK's splash ad: a plain ad view, see standin.PlainAdView.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import standin.PlainAdView;

public class SplashAD {

    private final PlainAdView view;

    /**
     * Takes PlainAdView.Listener rather than the GDT SDK's SplashADListener, and fetches no ad.
     */
    public SplashAD(Context context, String code, PlainAdView.Listener listener) {
        view = new PlainAdView(context, "优量汇 " + code, listener);
    }

    public void showAd(ViewGroup container) {
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
