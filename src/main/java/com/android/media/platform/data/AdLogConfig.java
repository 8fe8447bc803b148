/*
 * Holds string settings for ad logging: a log type plus site, soft, user, ad type, ad source, ad
 * code and ad position values. Each value can be read or written directly as a public field or
 * through its plain getter and setter.
 */
package com.android.media.platform.data;

public class AdLogConfig {

    /**
     * No field here has a default, so unlike AdEvent, site_id and soft_id are null rather than "0"
     * on a new instance. Only ad_log_type has no field of the same name in AdEvent.
     */
    public String ad_log_type;
    public String site_id;
    public String soft_id;
    public String userid;
    public String ad_type;
    public String ad_source;
    public String ad_code;
    public String ad_position;    //点位id


    public String getAd_log_type() {
        return ad_log_type;
    }

    public void setAd_log_type(String ad_log_type) {
        this.ad_log_type = ad_log_type;
    }


    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }


    public String getSoft_id() {
        return soft_id;
    }

    public void setSoft_id(String soft_id) {
        this.soft_id = soft_id;
    }

    public String getAd_position() {
        return ad_position;
    }

    public void setAd_position(String ad_position) {
        this.ad_position = ad_position;
    }


    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getAd_source() {
        return ad_source;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public String getAd_code() {
        return ad_code;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }


}
