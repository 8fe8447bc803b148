/*
 * Renders an express ad when loadAd is called. The width, type, source and post must be set first,
 * because loadAd reads them as they stand. On render, it replaces any earlier ad view with the new
 * one at the reported size and passes that size to the listener.
 */
package com.android.media.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/** Shows the express ad of its source and code at the set width, and reports the ad's size. */
public class ExpressAdView extends FrameLayout {

    private float adWidth;
    private String adType;
    private String adSource;
    private String adPost;
    private OnAdEventListener listener;

    public ExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdWidth(float adWidth) {
        this.adWidth = adWidth;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdPost(String adPost) {
        this.adPost = adPost;
    }

    public void setOnAdEventListener(OnAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // The second argument joins source, type and post with " · ", e.g. "a · b · c". An unset
        // field appears as the text null.
        new TTNativeExpressAd(getContext(), adSource + " · " + adType + " · " + adPost, adWidth).render((view, width, height) -> {
            // Clearing first means repeated loadAd calls leave only the latest ad in the frame.
            removeAllViews();
            addView(view, new LayoutParams((int) width, (int) height));
            if (listener != null) {
                listener.onAdSizeChanged((int) width, (int) height);
            }
        });
    }

    public interface OnAdEventListener {
        void onAdSizeChanged(int ad_width, int ad_height);
    }
}
