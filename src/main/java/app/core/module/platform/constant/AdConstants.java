/*
 * Ad position names for the photo detail ad and the photo save ad.
 */
package app.core.module.platform.constant;

public final class AdConstants {

    public static final String POST_PHOTO_DETAIL = "photo_detail";
    public static final String POST_PHOTO_SAVE = "photo_save";

    private AdConstants() {
    }
}
