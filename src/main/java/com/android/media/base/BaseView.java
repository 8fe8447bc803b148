/*
 * Callbacks a presenter makes to its screen, each keyed by the request path it concerns.
 */
package com.android.media.base;

/**
 * What a presenter tells its screen about a request: it started, it failed (code -2 means an empty
 * list), and it ended either way.
 */
public interface BaseView {

    void showLoading(String url, String message);

    void showError(String url, int code, String message);

    void complete(String url);
}
