/*
 * Shows one photo set passed in through intent extras and lets the user save it. The save button
 * requests an ad and, when the returned config has an ad code, asks the PhotoPresenter for the
 * download details of photoId. The presenter answers through showLoading, complete and
 * showPhotoPan, which drive a progress dialog and then either a toast or a PhotoSuccessDialog. A
 * null result shows the toast and finishes the activity; otherwise the activity finishes when the
 * success dialog is dismissed.
 */
package com.android.media.picture.widget;

import app.core.common.service.manager.ConfigManager;
import app.core.common.util.ImageLoader;
import app.core.log.Logger;
import app.core.module.photo.contract.PhotoView;
import app.core.module.photo.presenter.PhotoPresenter;
import app.core.module.platform.constant.AdConstants;
import app.core.module.platform.manager.AdManager;
import app.core.module.util.ToastUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.media.base.BaseActivity;
import com.android.media.comment.widget.TitleView;
import com.android.media.picture.bean.Photo;
import com.android.media.picture.bean.PhotoPan;
import com.android.media.picture.dialog.PhotoSuccessDialog;
import com.android.media.platform.data.PostConfig;
import com.consistent.translator.plume.R;

import java.util.List;

import rx.functions.Action1;

public class PictureActivity extends BaseActivity<PhotoPresenter> implements PhotoView {

    /**
     * Read from the id extra in initData and passed to loadPhotoPan when the save ad returns.
     */
    public String photoId;

    @Override
    public void complete(String msg) {
        // Closes the progress dialog that showLoading opened.
        closeProgressDialog();
    }

    @Override
    public void showLoading(String msg, String method) {
        showProgressLoading(method);
    }

    @Override
    public void showError(String msg, int type, String method) {

    }

    @Override
    public void showPhotoPan(PhotoPan photoPan) {
        // Results that arrive while the activity is finishing are dropped.
        if(isFinishing()) {
            return;
        }
        // A null pan shows the configured toast text and closes the screen.
        if(photoPan == null) {
            ToastUtils.show(ConfigManager.getInstance().getConfig().getText_dec_success());
            finish();
        } else {
            // Any failure while building or showing the dialog is only printed, and the activity
            // stays open.
            try {
                PhotoSuccessDialog dialog = new PhotoSuccessDialog(PictureActivity.this);
                dialog.setDownloadInfo(photoPan.getDownload_info(), photoPan.getDownload_url());
                // The dialog cannot be cancelled, so in the shown code its close button is what
                // dismisses it, and that dismissal also closes this activity.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        PictureActivity.this.finish();
                    }
                });
                dialog.show();
            } catch(Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showPhotoList(List<Photo> list) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Applied before super.onCreate and before the layout is set.
        setTranslucentStatus(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        presenter = new PhotoPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // These extras are the ones PhotoFragment.openPhoto writes.
        Intent intent = getIntent();
        String cover = intent.getStringExtra("cover");
        String title = intent.getStringExtra("title");
        String num = intent.getStringExtra("num");
        String size = intent.getStringExtra("size");
        photoId = intent.getStringExtra("id");

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);

        TextView tvNum = findViewById(R.id.tv_num);
        // Appends 张 to the count, e.g. num "12" shows as "12张".
        tvNum.setText(String.format("%s张", num));

        TextView tvSize = findViewById(R.id.tv_size);
        tvSize.setText(size);

        ImageView ivCover = findViewById(R.id.ic_cover);
        ImageLoader.getInstance().load(ivCover, cover);

        TextView btnSave = findViewById(R.id.btn_save);
        btnSave.setText(ConfigManager.getInstance().getConfig().getBox_pan_save());
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().requestAd(AdConstants.POST_PHOTO_SAVE, null).subscribe(new Action1<PostConfig>() {
                    @Override
                    public void call(PostConfig cfg) {
                        // With no config or an empty ad code, the tap ends here and no request is
                        // made.
                        if(cfg != null && !TextUtils.isEmpty(cfg.getAd_code())) {
                            if(presenter != null) {
                                presenter.loadPhotoPan(photoId);
                            }
                        }
                    }
                });
            }
        });
        Logger.getInstance().debug("BaseActivity", "initData:");
    }

    @Override
    public void initViews() {
        TextView panTitle = findViewById(R.id.tv_pan_title);
        panTitle.setText(ConfigManager.getInstance().getConfig().getBox_pan_title());

        TitleView titleView = findViewById(R.id.title_view);
        // The title bar's back action takes the same path as the system back key.
        titleView.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick(View view) {
                PictureActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
