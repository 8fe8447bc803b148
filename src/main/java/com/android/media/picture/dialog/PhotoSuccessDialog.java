/*
 * Shows a dialog that the back key and outside touches cannot close, with a text message and a
 * download link. The close button dismisses it. The submit button copies the link to the clipboard
 * and shows the configured copy toast, leaving the dialog open. Callers fill it through
 * setDownloadInfo after construction.
 */
package com.android.media.picture.dialog;

import app.core.common.service.manager.ConfigManager;
import app.core.module.util.ClipboardUtils;
import app.core.module.util.ToastUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.media.base.BaseDialog;
import com.consistent.translator.plume.R;

public class PhotoSuccessDialog extends BaseDialog {

    /**
     * Read at click time, so a later setDownloadInfo call changes what submit copies.
     */
    public String downloadUrl;

    public PhotoSuccessDialog(@NonNull Context context) {
        super(context);
        // The layout is set first so that findViewById in setDownloadInfo and in the listeners
        // resolves against it.
        setContentView(R.layout.dialog_photo_deblock_success);
        initDialog();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListeners() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_close:
                        PhotoSuccessDialog.this.dismiss();
                        break;
                    case R.id.dialog_submit:
                        // A null or empty link makes submit do nothing; submit never dismisses the
                        // dialog.
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            ClipboardUtils.copyText(getContext(), downloadUrl);
                            ToastUtils.show(ConfigManager.getInstance().getConfig().getText_copy());
                        }
                        break;
                }
            }
        };
        findViewById(R.id.dialog_close).setOnClickListener(listener);
        findViewById(R.id.dialog_submit).setOnClickListener(listener);
    }

    public void setDownloadInfo(String text, String downloadUrl) {
        this.downloadUrl = downloadUrl;
        TextView tv = findViewById(R.id.dialog_content);
        tv.setText(text);
    }
}
