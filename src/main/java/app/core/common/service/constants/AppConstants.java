/*
 * String keys for ad reports: the ad source names the splash loaders report, plus the slot and
 * position values.
 */
package app.core.common.service.constants;

public final class AppConstants {

    /**
     * Each splash loader passes one of these to SplashAdLoader.events, which reports it as the ad
     * source when the ad shows.
     */
    public static final String AD_SOURCE_TOUTIAO = "toutiao";
    public static final String AD_SOURCE_GDT = "gdt";
    public static final String AD_SOURCE_ANYTHINK = "anythink";
    public static final String AD_SOURCE_KUAISHOU = "kuaishou";

    /** Ad type and ad position reported for a splash ad. */
    public static final String AD_SLOT_PRIMARY = "splash";
    public static final String AD_SLOT_SECONDARY = "splash";

    /** Ad position of the ad played when the video player is closed. */
    public static final String VIDEO_BACK_ACTION = "video_back";

    private AppConstants() {
    }
}
