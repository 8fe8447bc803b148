/*
 * Shows how far a locked item has been unlocked and lets the user push it further. showProgress
 * displays the dialog and renders a fractional progress string. The submit button requests an ad
 * config and, when it carries an ad code, asks the MoviePresenter to unlock the item named by key.
 * The presenter answers through the MovieView callbacks: showLoading opens a separate Progress
 * dialog animating to 90, showDeblocking closes it and re-renders with the new progress, and
 * showError only closes it. Reaching a fraction of 1 shows a success toast, dismisses both dialogs
 * and calls the finish listener.
 */
package com.android.media.film.dialog;

import app.core.common.service.manager.ConfigManager;
import app.core.common.util.NumberUtils;
import app.core.module.platform.manager.AdManager;
import com.media.core.data.api.Api;
import com.media.core.data.manager.TextManager;
import com.media.core.film.contract.MovieView;
import com.media.core.film.presenter.MoviePresenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.media.base.BaseDialog;
import com.android.media.film.bean.AnchorDetails;
import com.android.media.film.bean.Deblocking;
import com.android.media.film.bean.Movie;
import com.android.media.film.widget.BubbleProgressView;
import com.android.media.platform.data.PostConfig;
import com.consistent.translator.plume.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import rx.functions.Action1;

public class ProgressPosition extends BaseDialog implements MovieView {

    private MoviePresenter presenter;
    private OnFinishListener finishListener;

    /**
     * Created lazily by showLoading and released in dismiss; showDeblocking and showError hide it
     * but keep it for reuse.
     */
    private Progress progressDialog;
    private BubbleProgressView bpProgress;
    /**
     * Item key sent with each unlock request; set it with setKey before the user can press submit.
     */
    private String key;
    /**
     * tvProgress, surplusProgress and coinProgress, like bpProgress, are looked up on the first
     * render and then cached.
     */
    private TextView tvProgress;
    private TextView surplusProgress;
    private TextView coinProgress;

    public static ProgressPosition create(Context context) {
        return new ProgressPosition(context);
    }

    public ProgressPosition(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_progress_position);
        initDialog();
    }

    @Override
    public void initViews() {
        TextView dialogTitle = findViewById(R.id.dialog_title);
        dialogTitle.setText(TextManager.getInstance().getTexts().getMovie_unlocker_free());
        TextView btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setText(TextManager.getInstance().getTexts().getMovie_unlocker_continue());

        setCanceledOnTouchOutside(false);
        // Attaching the presenter here routes its results into this dialog's MovieView methods.
        presenter = new MoviePresenter();
        presenter.attachView(this);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance()
                        .requestAd(Api.POST_CONFIG, null)
                        .subscribe(new Action1<PostConfig>() {
                            @Override
                            public void call(PostConfig result) {
                                // Without a config or an ad code, the click does nothing and no
                                // unlock request is sent.
                                if (result != null && !TextUtils.isEmpty(result.getAd_code())) {
                                    if (presenter != null) presenter.requestDeblocking(key);
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void dismiss() {
        // Also closes the helper loading dialog and drops it, so a later request creates a fresh
        // one.
        super.dismiss();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public ProgressPosition setFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
        return this;
    }

    public ProgressPosition setKey(String key) {
        this.key = key;
        return this;
    }

    @SuppressLint("ObjectAnimatorBinding")
    public void showProgress(String progress, String coin, boolean isOnly) {
        show();
        updateProgress(progress, coin, isOnly);
    }

    private void updateProgress(String progress, String coin, boolean isOnly) {
        // An empty progress string closes the dialog instead of rendering.
        if (!TextUtils.isEmpty(progress)) {
            if (TextUtils.isEmpty(progress)) {
                progress = "0.00";
            }
            // progress is a fraction, 1 or more means fully unlocked
            double currentProgress = NumberUtils.parseDouble(progress, 0);
            if (currentProgress >= 1) {
                Toast.makeText(getContext(), TextManager.getInstance().getTexts().getMovie_locker_success(), Toast.LENGTH_SHORT).show();
                dismiss();
                if (finishListener != null) finishListener.onFinish();
                return;
            }
            if (null == bpProgress) bpProgress = findViewById(R.id.pb_progress);
            if (null == tvProgress) tvProgress = findViewById(R.id.tv_progress);
            if (null == surplusProgress) surplusProgress = findViewById(R.id.surplus_progress);
            if (null == coinProgress) coinProgress = findViewById(R.id.coin_progress);

            // The string must parse as a number, because Float.valueOf throws
            // NumberFormatException on anything else, even though parseDouble above takes a
            // fallback.
            float fraction = Float.valueOf(progress.trim());
            // Example: "0.356" gives 35.6, remaining 64.4, shown as "64.40".
            float curProgress = new BigDecimal(fraction * 100).setScale(2, RoundingMode.HALF_UP).floatValue();

            float remainProgress = 100.0f - curProgress;
            // The pattern drops a leading zero, so a remainder of 0.5 formats as ".50", and the
            // check below turns it into "0.50".
            String text = new DecimalFormat("#.00").format(remainProgress);
            if (text.startsWith(".")) {
                text = "0" + text;
            }
            tvProgress.setText(curProgress + "%");
            // The text is the prefix, the remainder, a percent sign, a fullwidth comma and then
            // the tip text.
            surplusProgress.setText(TextManager.getInstance().getTexts().getText_jin() + text + "%" + "\uff0c" + TextManager.getInstance().getTexts().getMovie_progress_tips());
            // isOnly hides the coin bonus, but its text is still set.
            coinProgress.setVisibility(isOnly ? View.GONE : View.VISIBLE);
            coinProgress.setText("+" + coin + "%");
            // The bubble animation length is the config progress_finish value in seconds, with 1
            // passed as the fallback.
            long duration = (long) (NumberUtils.parseDouble(ConfigManager.getInstance().getConfig().getProgress_finish(), 1) * 1000);
            bpProgress.setProgress(fraction, duration);
        } else {
            dismiss();
        }
    }

    @Override
    public void showDeblocking(Deblocking result) {
        if (progressDialog != null) progressDialog.dismiss();
        // isOnly is true when look_num parses to 1 or less.
        updateProgress(result.getProgress(), result.getCoin(), NumberUtils.parseInt(result.getLook_num()) <= 1);
    }

    @Override
    public void showMovieList(List<Movie> movies) {

    }

    @Override
    public void showLoading(String s, String d) {
        if (progressDialog == null) {
            progressDialog = Progress.create(getContext());
        }
        // Animates the helper bar to 90 while the request runs; showDeblocking or showError hides
        // it again.
        progressDialog.animateProgress(90);
    }

    @Override
    public void complete(String s) {

    }

    @Override
    public void showAnchor(AnchorDetails result) {

    }

    @Override
    public void showError(String s, int code, String msg) {
        if (progressDialog != null) progressDialog.dismiss();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
