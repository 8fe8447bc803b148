// Stand-in for the Pangle (Toutiao) SDK's express ad: a plain solid view, rendered at the given
// width with a 4:1 shape, that reports its size.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {

    private final TextView view;
    private final float width;

    public TTNativeExpressAd(Context context, String label, float width) {
        this.width = width;
        view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#00897B"));
    }

    public void render(ExpressAdInteractionListener listener) {
        listener.onRenderSuccess(view, width, width / 4);
    }

    public interface ExpressAdInteractionListener {
        void onRenderSuccess(View view, float width, float height);
    }
}
