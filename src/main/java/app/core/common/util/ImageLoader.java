package app.core.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.media.core.data.manager.HttpManager;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/** Downloads an image on a background thread and shows it in the view; a failed load leaves the view as it is. */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(final ImageView view, final String url) {
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                try (InputStream in = new URL(url).openStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(HttpManager.MAIN).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }
        }, Actions.empty());
    }
}
