package com.android.media.comment.bean;

/** One tab of the tab host; type is movie, photo or friend. */
public class Tabs {

    private String type;
    private String title;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
