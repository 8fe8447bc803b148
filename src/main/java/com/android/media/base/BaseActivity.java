/*
 * Base for the app's screens. Each screen records itself in AppContext when it is created and
 * resumed, so app-wide code can reach a context and the activity in front. It also offers a shared
 * progress dialog and status bar flag helpers.
 */
package com.android.media.base;

import app.core.common.util.AppContext;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screens set their layout with setContentView(int), which then runs initViews and initData in
 * that order. The presenter, when a screen has one, is created and attached by the screen.
 */
public abstract class BaseActivity<P> extends AppCompatActivity {

    public P presenter;
    private boolean showAnchor = true;
    private boolean showWindowAd = true;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the application context on every create, so AppContext.get works once any screen
        // exists.
        AppContext.set(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppContext.setResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The record is cleared only if this activity is still the one stored. The pause of an old
        // screen therefore does not wipe the record of another screen that has resumed.
        if (AppContext.getResumed() == this) {
            AppContext.setResumed(null);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only this int overload runs the two hooks; the View overloads do not.
        super.setContentView(layoutResID);
        initViews();
        initData();
    }

    public abstract void initViews();

    public abstract void initData();

    public Context getContext() {
        return this;
    }

    /** Called before super.onCreate: the status bar is drawn over the content. */
    public void setTranslucentStatus(boolean translucent) {
        if (translucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setShowAnchor(boolean showAnchor) {
        this.showAnchor = showAnchor;
    }

    public void setShowWindowAd(boolean showWindowAd) {
        this.showWindowAd = showWindowAd;
    }

    public void showProgressLoading(String message) {
        if (progressDialog == null) {
            // The dialog is created on first use and then reused, so repeat calls update the
            // message of one dialog.
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void closeProgressDialog() {
        // When no dialog was ever shown, there is nothing to dismiss.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
