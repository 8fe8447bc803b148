// Stand-in for the Pangle (Toutiao) SDK's reward and interstitial ads: a plain ad (see
// standin.PlainAdView) in a full-screen dialog over the given activity, closed when the ad ends.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;

import standin.PlainAdView;

public class TTRewardVideoAd {

    private final String code;
    private final PlainAdView.Listener listener;

    public TTRewardVideoAd(String code, PlainAdView.Listener listener) {
        this.code = code;
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_NoActionBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(new PlainAdView(activity, "激励视频 " + code, listener) {
            @Override
            protected void end(boolean skipped) {
                dialog.dismiss();
                super.end(skipped);
            }
        });
        dialog.show();
    }
}
