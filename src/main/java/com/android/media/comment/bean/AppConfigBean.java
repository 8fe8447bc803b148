/*
 * A read-only holder of the server config. It has getters but no setters, so its values come from
 * whatever writes its fields directly. Any field left unset stays null, except the three init
 * texts, which keep their initial values.
 */
package com.android.media.comment.bean;

import com.android.media.platform.data.AdvPostConfig;

import java.util.List;

/**
 * The app's config from the server: texts, tabs and ad positions. The texts of the config error
 * dialog have defaults, as it shows before any config has arrived.
 */
public class AppConfigBean {

    private String init_title = "连接失败";
    /**
     * A format string in which the %d slot takes an integer and the %s slot a string, so callers
     * must pass them in that order, e.g. String.format(desc, 500, msg).
     */
    private String init_desc = "配置加载失败（%d）：%s";
    private String init_sub = "重试";
    /**
     * Unlike init_title, init_desc and init_sub, these account-init texts have no initial value
     * and stay null until the config supplies them.
     */
    private String init_account_title;
    private String init_account_desc;
    private String init_account_sub;
    /**
     * Values such as is_majia, game_mode and show_index are kept as strings, so callers compare or
     * parse them, and a missing key leaves null.
     */
    private String is_majia;
    private String game_mode;
    private String game_url;
    private String open_imge;
    private String show_index;
    private String text_proxy;
    private String progress_finish;
    private String movie_start_unlocker;
    private String movie_vip_loading;
    private String movie_unlocker_free;
    private String movie_unlocker_continue;
    private String movie_locker_success;
    private String movie_today_remove;
    private String movie_progress_tips;
    private String text_jin;
    private String text_copy;
    private String text_dec_success;
    private String box_pan_title;
    private String box_pan_save;
    private String video_guide;
    private String video_player_back;
    /**
     * The tab entries, each a Tabs with a type and a title. This is null when the config has none.
     */
    private List<Tabs> tabs;
    /**
     * The ad settings, null if the config carries none.
     */
    private AdvPostConfig ad_config;

    /**
     * Every getter returns the stored reference as it is, including null and the initial texts.
     * getTabs does not copy its list, so callers share the same instance.
     */
    public String getInit_title() {
        return init_title;
    }

    public String getInit_desc() {
        return init_desc;
    }

    public String getInit_sub() {
        return init_sub;
    }

    public String getInit_account_title() {
        return init_account_title;
    }

    public String getInit_account_desc() {
        return init_account_desc;
    }

    public String getInit_account_sub() {
        return init_account_sub;
    }

    public String getIs_majia() {
        return is_majia;
    }

    public String getGame_mode() {
        return game_mode;
    }

    public String getGame_url() {
        return game_url;
    }

    public String getOpen_imge() {
        return open_imge;
    }

    public String getShow_index() {
        return show_index;
    }

    public String getText_proxy() {
        return text_proxy;
    }

    public String getProgress_finish() {
        return progress_finish;
    }

    public String getMovie_start_unlocker() {
        return movie_start_unlocker;
    }

    public String getMovie_vip_loading() {
        return movie_vip_loading;
    }

    public String getMovie_unlocker_free() {
        return movie_unlocker_free;
    }

    public String getMovie_unlocker_continue() {
        return movie_unlocker_continue;
    }

    public String getMovie_locker_success() {
        return movie_locker_success;
    }

    public String getMovie_today_remove() {
        return movie_today_remove;
    }

    public String getMovie_progress_tips() {
        return movie_progress_tips;
    }

    public String getText_jin() {
        return text_jin;
    }

    public String getText_copy() {
        return text_copy;
    }

    public String getText_dec_success() {
        return text_dec_success;
    }

    public String getBox_pan_title() {
        return box_pan_title;
    }

    public String getBox_pan_save() {
        return box_pan_save;
    }

    public String getVideo_guide() {
        return video_guide;
    }

    public String getVideo_player_back() {
        return video_player_back;
    }

    public List<Tabs> getTabs() {
        return tabs;
    }

    public AdvPostConfig getAd_config() {
        return ad_config;
    }
}
