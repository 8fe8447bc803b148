/*
 * A centred vertical stack of a spinner, a message and a retry button. The public show methods all
 * route through show, which decides which of the three are visible. The retry button calls the
 * refresh listener, if one is set.
 */
package com.android.media.platform.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.consistent.translator.plume.R;

/** The state of a list with no items: loading, empty, or an error with a retry; gone once there is content. */
public class LoadingView extends LinearLayout {

    private final ProgressBar progress;
    private final TextView message;
    private final TextView retry;
    private OnRefreshListener refreshListener;

    public LoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setTextColor(Color.parseColor("#BBBBBB"));
        // These padding values are raw pixels, not dp.
        message.setPadding(0, 24, 0, 24);
        retry = new TextView(context);
        retry.setText(R.string.text_retry);
        retry.setTextColor(Color.WHITE);
        retry.setBackgroundColor(getResources().getColor(R.color.accent, null));
        retry.setPadding(48, 16, 48, 16);
        retry.setOnClickListener(v -> {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
        addView(progress);
        addView(message);
        addView(retry);
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void showLoading() {
        show(true, null, false);
    }

    public void showContent() {
        // Hides the whole view, and the children keep their last state until the next show call.
        setVisibility(GONE);
    }

    /** Without a message the default empty text shows. */
    public void showEmpty(String msg) {
        show(false, TextUtils.isEmpty(msg) ? getContext().getString(R.string.text_empty) : msg, false);
    }

    public void showError(String msg) {
        // A null msg hides the message and leaves only the retry button showing.
        show(false, msg, true);
    }

    /**
     * Sets the visibility of all three children on every call, so nothing carries over from the
     * previous state. For example, showLoading shows only the spinner, and showError("x") shows
     * the message and the retry button.
     */
    private void show(boolean loading, String text, boolean canRetry) {
        setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        message.setText(text);
        message.setVisibility(text == null ? GONE : VISIBLE);
        retry.setVisibility(canRetry ? VISIBLE : GONE);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
