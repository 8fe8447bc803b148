/*
 * One tab of the config, with a type and a title, both null when absent.
 */
package com.android.media.comment.bean;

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
