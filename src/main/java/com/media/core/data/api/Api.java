/*
 * Holds only string constants and cannot be instantiated, because its constructor is private.
 */
package com.media.core.data.api;

/** Paths on the server, relative to the base URL R.string.server_url, and the unlock ad position. */
public final class Api {

    /** Ad position of the reward ad that a movie unlock step plays. */
    public static final String POST_CONFIG = "movie_unlock";

    /**
     * Compile-time constants like these are inlined into callers, so after changing one, the
     * callers must be recompiled too.
     */
    public static final String CONFIG = "config";
    public static final String ACCOUNT_INIT = "account/init";
    public static final String LOGIN = "user/login";
    public static final String MOVIE_LIST = "movie/list";
    public static final String MOVIE_UNLOCK = "movie/unlock";
    public static final String PHOTO_LIST = "photo/list";
    public static final String PHOTO_PAN = "photo/pan";
    public static final String VIDEO_LIST = "video/list";
    public static final String REPORT_AD = "report/ad";
    public static final String REPORT_VIDEO = "report/video";

    private Api() {
    }
}
