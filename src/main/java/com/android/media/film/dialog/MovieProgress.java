/*
 * Loading dialog whose only setup fills its loading label with the VIP-loading text from
 * TextManager when its views are initialized.
 */
package com.android.media.film.dialog;

import com.media.core.data.manager.TextManager;

import android.widget.TextView;

import com.android.media.base.BaseDialog;
import com.consistent.translator.plume.R;

public class MovieProgress extends BaseDialog {

    protected MovieProgress() {
        super(null);
    }

    @Override
    public void initViews() {
        TextView dialogProgress = findViewById(R.id.dialog_loading);
        dialogProgress.setText(TextManager.getInstance().getTexts().getMovie_vip_loading());
    }
}
