/*
 * Four string values for one ad slot, all null when the config omits them. The class has no
 * setters.
 */
package com.android.media.platform.data;

/** One ad position of the config and the ad that fills it. */
public class PostConfig {

    private String ad_source;
    private String ad_type;
    private String ad_code;
    private String ad_position;

    public String getAd_source() {
        return ad_source;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getAd_code() {
        return ad_code;
    }

    public String getAd_position() {
        return ad_position;
    }
}
