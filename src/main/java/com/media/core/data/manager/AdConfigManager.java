/*
 * An eagerly created singleton that picks single ad entries from the app config's ad settings. It
 * gives null when the settings or the list are missing or empty.
 */
package com.media.core.data.manager;

import app.core.common.service.manager.ConfigManager;

import com.android.media.platform.data.AdvPostConfig;
import com.android.media.platform.data.PostConfig;

import java.util.List;

public class AdConfigManager {

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** The list ad: the first ad_stream entry. */
    public PostConfig getPostConfig() {
        // ads() is called twice here. If ad_config is null, the result is null rather than an
        // exception.
        return first(ads() == null ? null : ads().getAd_stream());
    }

    /** The banner: the first ad_banner entry. */
    public PostConfig getBannerConfig() {
        return first(ads() == null ? null : ads().getAd_banner());
    }

    public static AdvPostConfig ads() {
        // getConfig() must already be non-null when this runs, because its result is dereferenced.
        return ConfigManager.getInstance().getConfig().getAd_config();
    }

    public static PostConfig first(List<PostConfig> configs) {
        return configs == null || configs.isEmpty() ? null : configs.get(0);
    }
}
