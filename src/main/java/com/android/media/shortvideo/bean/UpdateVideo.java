/*
 * Has setters but no getters. scene defaults to 0 when it is not set, and data_type defaults to
 * null.
 */
package com.android.media.shortvideo.bean;

/** The report sent when the video player closes: scene 1 for one user's videos, else 0. */
public class UpdateVideo {

    private int scene;
    private String data_type;

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }
}
