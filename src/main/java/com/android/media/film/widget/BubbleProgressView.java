package com.android.media.film.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A bar with a bubble at the end of its filled part, animated to the progress it is given. */
public class BubbleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private ValueAnimator animator;

    public BubbleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** fraction is 0 to 1; the bar takes durationMs to get there. */
    public void setProgress(float fraction, long durationMs) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, Math.max(0f, Math.min(1f, fraction)));
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        float end = radius + (getWidth() - 2 * radius) * progress;
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawRoundRect(0, height / 4, getWidth(), height * 3 / 4, radius, radius, paint);
        paint.setColor(Color.parseColor("#FF5A3C"));
        canvas.drawRoundRect(0, height / 4, end, height * 3 / 4, radius, radius, paint);
        canvas.drawCircle(end, radius, radius, paint);
    }
}
