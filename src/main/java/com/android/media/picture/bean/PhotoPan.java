/*
 * The download text and download URL of a photo set, both null when absent.
 */
package com.android.media.picture.bean;

public class PhotoPan {

    private String download_info;
    private String download_url;

    public String getDownload_info() {
        return download_info;
    }

    public String getDownload_url() {
        return download_url;
    }
}
