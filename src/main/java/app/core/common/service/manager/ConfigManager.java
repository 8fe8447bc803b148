/*
 * Keeps one app config, along with its Gson JSON form, which is used to detect changes.
 * StartPresenter and AppConfigLoader store configs through setConfig. Readers call getConfig or
 * register an Observer to hear "c".
 */
package app.core.common.service.manager;

import com.android.media.comment.bean.AppConfigBean;
import com.google.gson.Gson;

import java.util.Observable;
import java.util.Observer;

/**
 * Holds the app's config; until the server's arrives it is the built-in default. Storing a config
 * that differs from the held one notifies the observers with "c".
 */
public class ConfigManager extends Observable {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final Gson gson = new Gson();
    private AppConfigBean config = new AppConfigBean();
    private String json;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public AppConfigBean getConfig() {
        return config;
    }

    public synchronized void setConfig(AppConfigBean newConfig) {
        // Comparing JSON means a new object with the same content counts as no change. Reloading
        // an unchanged config therefore notifies nobody.
        String newJson = gson.toJson(newConfig);
        // json is null until the first store, so the first setConfig always notifies.
        if (newJson.equals(json)) {
            return;
        }
        config = newConfig;
        json = newJson;
        // java.util.Observable ignores notifyObservers unless setChanged was called first.
        // Observers run on the calling thread while this method's lock is held.
        setChanged();
        notifyObservers("c");
    }

    public void register(Observer observer) {
        addObserver(observer);
    }

    public void unregister(Observer observer) {
        deleteObserver(observer);
    }
}
