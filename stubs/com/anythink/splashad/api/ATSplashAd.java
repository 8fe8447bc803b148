// Stand-in for the AnyThink (TopOn) SDK's splash ad: a plain ad view, see standin.PlainAdView.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import standin.PlainAdView;

public class ATSplashAd {

    private final PlainAdView view;

    public ATSplashAd(Context context, String code, PlainAdView.Listener listener) {
        view = new PlainAdView(context, "TopOn " + code, listener);
    }

    public void show(Activity activity, ViewGroup container) {
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
