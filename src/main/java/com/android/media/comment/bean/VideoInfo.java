/*
 * One video's title, its cover image URL, and the URL that the player plays.
 */
package com.android.media.comment.bean;

public class VideoInfo {

    private String title;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
