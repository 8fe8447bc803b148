/*
 * An activity holding one web view. initViews enables JavaScript and sets a plain WebViewClient,
 * and initData loads the game URL from DataManager's config.
 */
package com.android.media.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.common.data.manager.DataManager;

import com.android.media.base.BaseActivity;
import com.consistent.translator.plume.R;

/** The game page: a web view on the config's game URL. */
public class GameActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
    }

    @Override
    public void initViews() {
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Giving the web view its own WebViewClient keeps link navigation inside this web view
        // instead of handing it to an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(DataManager.getInstance().getConfig().getGame_url());
    }
}
