/*
 * The unlock state of one movie. All three values arrive as strings, so callers parse them before
 * use, e.g. a progress of "0.5".
 */
package com.android.media.film.bean;

/**
 * Unlock progress of a movie: progress is a fraction (1 is unlocked), coin the percent one step
 * adds, look_num the steps taken.
 */
public class Deblocking {

    private String progress;
    private String coin;
    private String look_num;

    public String getProgress() {
        return progress;
    }

    public String getCoin() {
        return coin;
    }

    public String getLook_num() {
        return look_num;
    }
}
