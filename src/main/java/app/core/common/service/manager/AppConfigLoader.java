/*
 * Reloads the app config from the server into ConfigManager, which notifies its observers only
 * when the content differs. ConfigPoller calls load on its timer. getPostConfig picks the splash
 * ad's settings from AdConfigManager.
 */
package app.core.common.service.manager;

import com.android.media.comment.bean.AppConfigBean;
import com.android.media.platform.data.PostConfig;
import com.media.core.data.api.Api;
import com.media.core.data.manager.AdConfigManager;
import com.media.core.data.manager.HttpManager;

import rx.functions.Actions;

public class AppConfigLoader {

    private static final AppConfigLoader INSTANCE = new AppConfigLoader();

    public static AppConfigLoader getInstance() {
        return INSTANCE;
    }

    public void load() {
        HttpManager.getInstance().<AppConfigBean>get(Api.CONFIG, null, AppConfigBean.class)
                .subscribe(ConfigManager.getInstance()::setConfig, Actions.empty());
    }

    /** The splash ad: the first ad_splash entry of the config. */
    public PostConfig getPostConfig() {
        return AdConfigManager.first(AdConfigManager.ads() == null ? null : AdConfigManager.ads().getAd_splash());
    }
}
