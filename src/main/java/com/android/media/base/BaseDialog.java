/*
 * A base dialog with no title bar and a transparent window background. Subclasses fill in the view
 * and listener hooks, which run only when the subclass calls initDialog.
 */
package com.android.media.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Subclasses set their content view, then call initDialog, which sets up the window and runs
 * initViews and initListeners.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The title feature has to be requested before any content view is set, which is why this
        // happens in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void initDialog() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews();
        initListeners();
    }

    public void initViews() {
    }

    public void initListeners() {
    }
}
