/*
 * Holds the string fields of one ad event record as a mutable bean: each field is public and also
 * has a plain getter and setter, so callers can read or write either way and reach the same value.
 * No method validates, converts or copies anything; a setter simply replaces the field and a
 * getter returns it unchanged.
 */
package com.android.media.platform.data;

public class AdEvent {

    public String device_id;
    public String package_name;
    public String app_version;
    /**
     * site_id and soft_id start as "0" while every other field starts null, so a new instance
     * reports "0" for these two until a setter or a direct write replaces them.
     */
    public String site_id = "0";
    public String soft_id = "0";
    public String userid;
    public String ad_type;
    public String ad_source;
    public String ad_code;
    public String ad_position;
    /**
     * event, ad_status and error_code are held as strings like the rest, so a numeric status or
     * error must be turned into text by the caller before it is stored.
     */
    public String event;
    public String ad_status;
    public String error_code;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getSite_id() {
        return site_id;
    }

    /**
     * Passing null here drops the "0" default; nothing checks for null, so a later getSite_id can
     * return null.
     */
    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getSoft_id() {
        return soft_id;
    }

    public void setSoft_id(String soft_id) {
        this.soft_id = soft_id;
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

    public String getAd_position() {
        return ad_position;
    }

    public void setAd_position(String ad_position) {
        this.ad_position = ad_position;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getAd_status() {
        return ad_status;
    }

    public void setAd_status(String ad_status) {
        this.ad_status = ad_status;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }
}
