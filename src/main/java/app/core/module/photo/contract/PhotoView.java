/*
 * The photo screen's view, given the list of photos and a photo's download data, both from
 * PhotoPresenter.
 */
package app.core.module.photo.contract;

import com.android.media.base.BaseView;
import com.android.media.picture.bean.Photo;
import com.android.media.picture.bean.PhotoPan;

import java.util.List;

public interface PhotoView extends BaseView {

    void showPhotoList(List<Photo> photos);

    /** photoPan is null when the photo has no download. */
    void showPhotoPan(PhotoPan photoPan);
}
