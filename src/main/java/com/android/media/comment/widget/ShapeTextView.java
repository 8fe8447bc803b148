/*
 * A TextView clipped to the outline of a RoundOutlineProvider, which is given 8 dp converted to
 * pixels at construction. setClipToOutline makes that outline clip the drawing, not only shape the
 * shadow.
 */
package com.android.media.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.media.core.data.manager.ScreenManager;
import com.media.core.view.outline.RoundOutlineProvider;

public class ShapeTextView extends TextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new RoundOutlineProvider(ScreenManager.getInstance().dpToPx(8)));
        setClipToOutline(true);
    }
}
