/*
 * Presenter of the start screen: it asks the server for the app config and passes it to the
 * StartView.
 */
package app.core.common.launch.presenter;

import app.core.common.launch.view.StartView;
import app.core.common.service.manager.ConfigManager;

import com.android.media.base.BasePresenter;
import com.android.media.comment.bean.AppConfigBean;
import com.media.core.data.api.Api;

public class StartPresenter extends BasePresenter<StartView> {

    /** Fetches the config, stores it in ConfigManager and shows it. */
    public void loadConfig() {
        this.<AppConfigBean>request(Api.CONFIG, null, AppConfigBean.class, true, config -> {
            // The config is stored first, so ConfigManager's observers get "c" for a changed
            // config before the view is shown it.
            ConfigManager.getInstance().setConfig(config);
            view.showConfig(config);
        });
    }
}
