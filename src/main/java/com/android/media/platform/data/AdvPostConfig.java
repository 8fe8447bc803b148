/*
 * Groups ad slot settings by kind of ad: eight public lists of PostConfig, one per kind, each with
 * its own getter and setter. The accessors store and return the caller's list reference without
 * copying it, so adding to a list obtained from a getter changes what this object holds. Any list
 * that is never set stays null rather than empty.
 */
package com.android.media.platform.data;

import java.util.List;

public class AdvPostConfig {
    /**
     * A null field means that kind of ad was never set, while an empty list means it was set with
     * no entries; neither the getter nor the setter turns one into the other.
     */
    public List<PostConfig> ad_splash;    //启动页
    public List<PostConfig> ad_full;      //全屏
    public List<PostConfig> ad_insert;    //插屏
    public List<PostConfig> ad_reward;    //激励视频广告
    public List<PostConfig> ad_wealth_reward;    //福利视频广告
    public List<PostConfig> ad_banner;    //Banner
    public List<PostConfig> ad_game_reward;    //游戏卡奖励视频广告
    public List<PostConfig> ad_stream;    // 流量广告

    public List<PostConfig> getAd_splash() {
        return ad_splash;
    }

    public void setAd_splash(List<PostConfig> ad_splash) {
        this.ad_splash = ad_splash;
    }

    public List<PostConfig> getAd_full() {
        return ad_full;
    }

    public void setAd_full(List<PostConfig> ad_full) {
        this.ad_full = ad_full;
    }

    public List<PostConfig> getAd_insert() {
        return ad_insert;
    }

    public void setAd_insert(List<PostConfig> ad_insert) {
        this.ad_insert = ad_insert;
    }

    public List<PostConfig> getAd_reward() {
        return ad_reward;
    }

    public void setAd_reward(List<PostConfig> ad_reward) {
        this.ad_reward = ad_reward;
    }

    public List<PostConfig> getAd_banner() {
        return ad_banner;
    }

    public void setAd_banner(List<PostConfig> ad_banner) {
        this.ad_banner = ad_banner;
    }

    public List<PostConfig> getAd_wealth_reward() {
        return ad_wealth_reward;
    }

    public void setAd_wealth_reward(List<PostConfig> ad_wealth_reward) {
        this.ad_wealth_reward = ad_wealth_reward;
    }

    public List<PostConfig> getAd_game_reward() {
        return ad_game_reward;
    }

    public void setAd_game_reward(List<PostConfig> ad_game_reward) {
        this.ad_game_reward = ad_game_reward;
    }

    public List<PostConfig> getAd_stream() {
        return ad_stream;
    }

    public void setAd_stream(List<PostConfig> ad_stream) {
        this.ad_stream = ad_stream;
    }
}
