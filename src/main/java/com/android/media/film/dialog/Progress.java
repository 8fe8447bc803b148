/*
 * Shows a modal progress dialog that neither the back key nor an outside touch can cancel, and
 * animates its bar from 0 to a target value. animateProgress shows the dialog, binds the bar, then
 * runs a linear ObjectAnimator. Its update callback copies each animated value into the bar and
 * notifies the listener when the target is reached.
 */
package com.android.media.film.dialog;

import app.core.common.util.NumberUtils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.android.media.base.BaseDialog;
import com.consistent.translator.plume.R;

public class Progress extends BaseDialog {

    private OnProgressListener listener;
    private ProgressBar progressBar;

    public static Progress create(Context context) {
        return new Progress(context);
    }

    public Progress(Context context) {
        super(context);
        setContentView(R.layout.dialog_progress);
        initDialog();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initViews() {

    }

    @SuppressLint("ObjectAnimatorBinding")
    public void animateProgress(final int progress) {
        show();

        progressBar = findViewById(R.id.pb_progress);
        // A max of 100 makes the target read as a percentage; ProgressBar clamps larger values to
        // the max.
        progressBar.setMax(100);
        // The duration is a value in seconds, converted to milliseconds.
        long duration = (long) (NumberUtils.parseDouble("1", 1) * 1000);
        // The animated values drive the progress bar through the update listener
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "number", 0, progress);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatorProgress = (int) animation.getAnimatedValue();
                if (progressBar != null) progressBar.setProgress(animatorProgress);
                // Fires on any frame whose value equals the target, including the final frame,
                // which ObjectAnimator sets to the end value; a target of 0 matches at once.
                if (animatorProgress == progress) {
                    if (listener != null) listener.onProgress(progress);
                }
            }
        });
        animator.start();
    }

    public interface OnProgressListener {
        void onProgress(int progress);
    }
}
