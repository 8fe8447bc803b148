// Stand-in for the Pangle (Toutiao) SDK's reward and interstitial ads: a plain ad in a full-screen
// dialog over the given activity, closed when the ad ends or is skipped.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import standin.PlainAdView;

public class TTRewardVideoAd {

    private final String code;
    private final PlainAdView.Listener listener;

    public TTRewardVideoAd(String code, PlainAdView.Listener listener) {
        this.code = code;
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_NoActionBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(new PlainAdView(activity, "激励视频 " + code, new PlainAdView.Listener() {
            @Override
            public void onShow() {
                listener.onShow();
            }

            @Override
            public void onClick() {
                listener.onClick();
            }

            @Override
            public void onSkip() {
                dialog.dismiss();
                listener.onSkip();
            }

            @Override
            public void onEnd() {
                dialog.dismiss();
                listener.onEnd();
            }
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }
}
