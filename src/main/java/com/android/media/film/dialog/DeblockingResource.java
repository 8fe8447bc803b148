/*
 * Builds a centered confirmation dialog with a close button and a submit button. Callers create
 * it, set the message and the submit listener through chainable setters, then show it. Close only
 * dismisses, while submit dismisses first and then notifies the listener.
 */
package com.android.media.film.dialog;

import com.media.core.data.manager.TextManager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.media.base.BaseDialog;
import com.android.media.comment.widget.ShapeTextView;
import com.consistent.translator.plume.R;

public class DeblockingResource extends BaseDialog {

    /**
     * Optional; a submit press with no listener set still dismisses the dialog.
     */
    private OnSubmitListener listener;

    public static DeblockingResource create(Context context) {
        return new DeblockingResource(context);
    }

    public DeblockingResource(Context context) {
        super(context, R.style.CenterStyle2);
        setContentView(R.layout.dialog_deblocking_resource);

        initDialog();
    }

    @Override
    public void initViews() {
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ShapeTextView btnSubmit = findViewById(R.id.btn_submit);
        // Fake bold thickens the drawn glyphs through the Paint, without needing a bold typeface.
        btnSubmit.getPaint().setFakeBoldText(true);
        btnSubmit.setText(TextManager.getInstance().getTexts().getMovie_start_unlocker());
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is already closed by the time the listener runs.
                dismiss();
                if (listener != null) listener.onSubmit();
            }
        });
    }

    /**
     * Works after construction because the constructor inflates the layout that holds the text
     * view; returns this for chaining.
     */
    public DeblockingResource setContentText(String text) {
        TextView tvContent = findViewById(R.id.tv_contemt);
        tvContent.setText(text);
        return this;
    }

    public DeblockingResource setListener(OnSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnSubmitListener {
        void onSubmit();
    }
}
