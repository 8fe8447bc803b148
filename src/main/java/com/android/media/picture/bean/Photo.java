/*
 * One photo set entry: id, title, cover img, size and count. All are kept as strings, which
 * callers parse if they need numbers.
 */
package com.android.media.picture.bean;

public class Photo {

    private String id;
    private String title;
    private String img;
    private String size;
    private String count;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getSize() {
        return size;
    }

    public String getCount() {
        return count;
    }
}
