/*
 * One movie entry of a list: its id, title, cover image URL img, and mark. All are strings and are
 * null when absent.
 */
package com.android.media.film.bean;

/** mark "1" is a movie that opens through the resource dialog. */
public class Movie {

    private String id;
    private String title;
    private String img;
    private String mark;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getMark() {
        return mark;
    }
}
