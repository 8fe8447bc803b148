/*
 * Carries an ad error as plain data: an int code, a message, and the ad slot and scene it applies
 * to.
 */
package com.android.media.platform.data;

/**
 * It extends nothing, so despite its name it cannot be thrown or caught; it is only passed around
 * as a value.
 */
public class AdException {
    public int code;
    public String message;

    public String ad_code;     // 广告位
    public String ad_scene;    // 广告位展示场景


    /**
     * Leaves code at 0 and the three strings null until they are set.
     */
    public AdException() {

    }

    public AdException(int code, String message, String ad_code, String ad_scene) {
        this.code = code;
        this.message = message;
        this.ad_code = ad_code;
        this.ad_scene = ad_scene;

    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAd_code() {
        return ad_code;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }


    public String getAd_scene() {
        return ad_scene;
    }

    public void setAd_scene(String ad_scene) {
        this.ad_scene = ad_scene;
    }

}
