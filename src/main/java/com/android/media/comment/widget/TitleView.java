/*
 * A title bar that holds one back text button. Clicks go to the listener set through
 * setOnTitleClickListener and are dropped while none is set.
 */
package com.android.media.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.consistent.translator.plume.R;

public class TitleView extends LinearLayout {

    private OnTitleClickListener listener;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView back = new TextView(context);
        back.setText(R.string.text_back);
        back.setGravity(Gravity.CENTER);
        // The padding values are raw pixels, not dp, so the tap area changes with screen density.
        back.setPadding(40, 0, 40, 0);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The listener is read at click time, so it can be set or replaced after construction.
        back.setOnClickListener(view -> {
            if (listener != null) {
                listener.onBackClick(view);
            }
        });
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public interface OnTitleClickListener {
        void onBackClick(View view);
    }
}
