/*
 * Runs the splash screen and leaves it only after three steps finish: remote config, the splash ad
 * and account setup. Startup goes from the permission check to analytics init, the device id and
 * then the presenter's config load. showConfig then starts account setup and the ad side by side.
 * Each path sets one of configLoaded, adFinished or accountInitialized and calls launchNextScreen.
 * That method proceeds once all three are set and launched is still false, opening either
 * GameActivity or MainActivity. Config and account failures show retry dialogs instead of
 * launching.
 */
package com.android.media.start;

import app.core.common.platform.EventTracker;
import app.core.common.platform.channel.ChannelInfo;
import app.core.common.platform.callback.AccountCallback;
import app.core.common.service.constants.AppConstants;
import app.core.common.service.callback.AdCallback;
import app.core.common.service.manager.AdReporter;
import app.core.common.service.manager.AnythinkSplashLoader;
import app.core.common.service.manager.AppConfigLoader;
import app.core.common.service.manager.ConfigManager;
import app.core.common.service.manager.GdtSplashLoader;
import app.core.common.service.manager.KsSplashLoader;
import app.core.common.service.manager.ToutiaoSplashLoader;
import app.core.common.launch.view.StartView;
import app.core.common.launch.presenter.StartPresenter;
import app.core.common.data.manager.AccountManager;
import app.core.common.data.manager.DataManager;
import app.core.common.util.DeviceIdStore;
import app.core.common.util.ImageLoader;
import app.identity.device.store.core.DeviceIdentity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.android.media.base.BaseActivity;
import com.android.media.comment.bean.AppConfigBean;
import com.android.media.platform.data.PostConfig;
import com.android.media.web.GameActivity;
import com.anythink.splashad.api.ATSplashAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.consistent.translator.plume.R;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class StartActivity extends BaseActivity<StartPresenter> implements AdCallback, StartView {

    public FrameLayout splashContainer;
    /**
     * launched guards against a second start, since several callbacks, such as onClose and
     * onResume after a click, can each reach launchNextScreen after the last flag turns true.
     */
    public boolean adClicked, adFinished, configLoaded, accountInitialized, launched;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setShowAnchor(false);
        setShowWindowAd(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initData() {
        requestPhonePermission();
    }

    public final void loadSplashAd() {
        // Account setup starts before the ad so both run at the same time. The account callback
        // calls launchNextScreen on its own.
        initAccount();

        PostConfig ad = AppConfigLoader.getInstance().getPostConfig();
        // With no ad configured, the ad step counts as done at once, and the launch waits only on
        // the account.
        if (ad == null || TextUtils.isEmpty(ad.getAd_source()) || TextUtils.isEmpty(ad.getAd_code())) {
            adFinished = true;
            launchNextScreen();
            return;
        }
        splashContainer = findViewById(R.id.splash_container);
        // The ad source string picks the loader. Each loader reports back through this activity's
        // AdCallback methods.
        if (AppConstants.AD_SOURCE_TOUTIAO.equals(ad.getAd_source())) {
            ToutiaoSplashLoader.getInstance().load(ad.getAd_code(), StartActivity.this);
        } else if (AppConstants.AD_SOURCE_GDT.equals(ad.getAd_source())) {
            GdtSplashLoader.getInstance().load(ad.getAd_code(), splashContainer, this);
        } else if (AppConstants.AD_SOURCE_ANYTHINK.equals(ad.getAd_source())) {
            AnythinkSplashLoader.getInstance().load(ad.getAd_code(), this);
        } else if (AppConstants.AD_SOURCE_KUAISHOU.equals(ad.getAd_source())) {
            KsSplashLoader.getInstance().load(ad.getAd_code(), StartActivity.this);
        } else {
            // An unknown source is treated like no ad.
            adFinished = true;
            launchNextScreen();
        }
    }

    public final StartPresenter obtainPresenter() {
        // Created lazily and attached once, so every retry path shares one instance.
        if (presenter == null) {
            presenter = new StartPresenter();
            presenter.attachView(this);
        }
        return presenter;
    }

    public final void requestPhonePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean phoneGranted = getContext()
                    .checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            if (phoneGranted) {
                initAnalytics();
            } else {
                // The answer arrives in onRequestPermissionsResult, which continues startup.
                requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE}, 102);
            }
        } else {
            // Runtime permissions do not exist before Android M, so setup continues directly.
            initAnalytics();
        }
    }

    public final void initAnalytics() {
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY",
                ChannelInfo.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // On Android Q and later, the device id and config load wait for the asynchronous OAID
        // result. An empty OAID is not stored, but startup still continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UMConfigure.getOaid(getContext(), new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    if (!TextUtils.isEmpty(oaid)) {
                        DeviceIdStore.getInstance().saveOaid(oaid);
                    }
                    DeviceIdentity.setId(ChannelInfo.getDeviceId());
                    obtainPresenter().loadConfig();
                }
            });
        } else {
            DeviceIdentity.setId(ChannelInfo.getDeviceId());
            obtainPresenter().loadConfig();
        }
    }

    public final void initAccount() {
        AccountManager.getInstance().initAccount(new AccountCallback() {
            @Override
            public void onSuccess(Object data) {
                accountInitialized = true;
                EventTracker.trackLogin(null);
                launchNextScreen();
            }

            @Override
            public void onFailed(int code, String value) {
                // Account state is reset before the dialog so the retry starts from scratch.
                AccountManager.getInstance().reset();
                if (!isFinishing()) {
                    // No dialog is shown if the activity is already finishing. Its only button
                    // retries initAccount, so the user stays on the splash until setup succeeds.
                    new AlertDialog.Builder(StartActivity.this)
                            .setTitle(ConfigManager.getInstance().getConfig().getInit_account_title())
                            .setMessage(String.format(ConfigManager.getInstance().getConfig().getInit_account_desc(), code, value))
                            .setPositiveButton(ConfigManager.getInstance().getConfig().getInit_account_sub(), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    initAccount();
                                }
                            }).setNegativeButton(null, null).create().show();
                }
            }
        });
    }

    public final void launchNextScreen() {
        // Leave the splash only once config, splash ad and account setup have all finished
        if (configLoaded && adFinished && accountInitialized) {
            if (launched) {
                return;
            }
            launched = true;
            // Game mode, or a config is_majia value of "1", sends the user to GameActivity instead
            // of the main screen.
            if (DataManager.getInstance().isGameMode()
                    || "1".equals(DataManager.getInstance().getConfig().getIs_majia())) {
                Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                // NEW_TASK is added because the intent is built on the application context rather
                // than on this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Setup continues whether or not the phone permission was granted, and regardless of the
        // request code.
        initAnalytics();
    }

    @Override
    public void showConfig(AppConfigBean appInfo) {
        // Config is marked loaded before the ad and account steps begin, so after this only those
        // two flags gate the launch.
        this.configLoaded = true;
        if (!TextUtils.isEmpty(appInfo.getOpen_imge())) {
            ImageView imgAd = findViewById(R.id.stat_open_image);
            ImageLoader.getInstance().load(imgAd, appInfo.getOpen_imge());
        }
        loadSplashAd();
    }

    @Override
    public void showError(String msg, int error_code, String url) {
        // A finishing activity cannot host a dialog, so the error is dropped.
        if (isFinishing()) {
            return;
        }

        // The message is formatted with the error code and URL. The only button repeats the config
        // load through the same presenter.
        new AlertDialog.Builder(StartActivity.this)
                .setTitle(ConfigManager.getInstance().getConfig().getInit_title())
                .setMessage(String.format(ConfigManager.getInstance().getConfig().getInit_desc(), error_code, url))
                .setPositiveButton(ConfigManager.getInstance().getConfig().getInit_sub(), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        obtainPresenter().loadConfig();
                    }
                }).setNegativeButton(null, null).create().show();
    }

    @Override
    public void complete(String arg) {

    }

    @Override
    public void showLoading(String url, String localJson) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning after an ad click ends the splash
        if (adClicked) {
            // Checked on each resume. Once adClicked is set, any later return also marks the ad
            // finished.
            adFinished = true;
            launchNextScreen();
        }
    }

    /**
     * Each onSuccess overload follows the same steps: return if finishing, reload app config, fall
     * back to onError when the container or ad is missing, and otherwise put the ad in
     * splashContainer.
     */
    @Override
    public void onSuccess(TTSplashAd ttSplashAd) {
        if (isFinishing()) {
            return;
        }
        AppConfigLoader.getInstance().load();
        if (splashContainer == null || ttSplashAd == null) {
            // Code 0 with a null message sends a missing container or ad through the normal error
            // path, which marks the ad finished.
            onError(0, null);
            return;
        }
        // Clearing the container first keeps only the new ad view on screen.
        splashContainer.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        splashContainer.addView(ttSplashAd.getSplashView(), params);
    }

    @Override
    public void onSuccess(SplashAD splashAd) {
        if (isFinishing()) {
            return;
        }
        AppConfigLoader.getInstance().load();
        if (splashContainer == null || splashAd == null) {
            onError(0, null);
            return;
        }
        splashContainer.removeAllViews();
        splashAd.showAd(splashContainer);
    }

    @Override
    public void onSuccess(ATSplashAd splashAd) {
        if (isFinishing()) {
            return;
        }
        AppConfigLoader.getInstance().load();
        if (splashContainer == null || splashAd == null) {
            onError(0, null);
            return;
        }
        splashContainer.removeAllViews();
        splashAd.show(this, splashContainer);
    }

    @Override
    public void onSuccess(KsSplashScreenAd splashAd, final String slot) {
        if (isFinishing()) {
            return;
        }
        AppConfigLoader.getInstance().load();
        if (splashContainer == null || splashAd == null) {
            onError(0, null);
            return;
        }
        // The SDK's interaction events are mapped onto this activity's own callbacks. A click goes
        // to onClick, show start goes to onShow, and end or skip goes to onClose.
        View splashView = splashAd.getView(this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                onClick();
            }

            @Override
            public void onAdShowError(int code, String extra) {
                ToutiaoSplashLoader.getInstance().release();
                onError(code, extra);
            }

            @Override
            public void onAdShowStart() {
                AdReporter.getInstance().reportAdShow(AppConstants.AD_SOURCE_TOUTIAO,
                        AppConstants.AD_SLOT_PRIMARY, AppConstants.AD_SLOT_SECONDARY, slot);
                onShow();
            }

            @Override
            public void onAdShowEnd() {
                onClose();
                ToutiaoSplashLoader.getInstance().release();
            }

            @Override
            public void onSkippedAd() {
                onClose();
                ToutiaoSplashLoader.getInstance().release();
            }

            @Override
            public void onDownloadTipsDialogShow() { }

            @Override
            public void onDownloadTipsDialogDismiss() { }

            @Override
            public void onDownloadTipsDialogCancel() { }
        });
        // The ad view fills the container in both directions.
        splashContainer.addView(splashView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Errors, closes and timeouts all end the ad step the same way, so a failed ad does not
        // hold up the launch.
        adFinished = true;
        launchNextScreen();
    }

    @Override
    public void onClose() {
        adFinished = true;
        launchNextScreen();
    }

    @Override
    public void onClick() {
        // A click only records the flag. The splash is left when the user comes back and onResume
        // runs.
        adClicked = true;
    }

    @Override
    public void onTimeOut() {
        adFinished = true;
        launchNextScreen();
    }

    @Override
    public void onShow() {
        // While an ad is showing, the ad step counts as unfinished. The launch then waits for a
        // close, a timeout, an error or a return after a click.
        adFinished = false;
    }

}
