/*
 * Loads a bitmap from a URL and sets it on an ImageView.
 */
package app.core.common.util;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.media.core.data.manager.HttpManager;

import java.io.InputStream;
import java.net.URL;

import rx.functions.Actions;

/** Downloads an image in the background into the view; a failed load leaves the view as it is. */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(ImageView view, String url) {
        HttpManager.call(() -> {
            // try-with-resources closes the stream whether decoding succeeds or throws. An
            // IOException ends in the empty error action, so nothing is set.
            try (InputStream in = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            }
        }).subscribe(view::setImageBitmap, Actions.empty());
    }
}
