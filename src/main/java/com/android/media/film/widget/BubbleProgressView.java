/*
 * A horizontal progress bar with 1000 steps, so a fraction maps onto steps with three decimal
 * places.
 */
package com.android.media.film.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The unlock progress bar, animated to the fraction it is given. */
public class BubbleProgressView extends ProgressBar {

    public BubbleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_Material_ProgressBar_Horizontal);
        setMax(1000);
    }

    public void setProgress(float fraction, long durationMs) {
        // Animates from the current value. For example, 0.25 becomes 250, and a fraction above 1
        // goes past the max, which ProgressBar clamps.
        ObjectAnimator.ofInt(this, "progress", getProgress(), (int) (fraction * 1000)).setDuration(durationMs).start();
    }
}
