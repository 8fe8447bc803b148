/*
 * Gives the app's configurable texts by returning the whole config currently held by
 * ConfigManager, so updates there show up directly.
 */
package com.media.core.data.manager;

import app.core.common.service.manager.ConfigManager;

import com.android.media.comment.bean.AppConfigBean;

public class TextManager {

    private static final TextManager INSTANCE = new TextManager();

    public static TextManager getInstance() {
        return INSTANCE;
    }

    public AppConfigBean getTexts() {
        return ConfigManager.getInstance().getConfig();
    }
}
