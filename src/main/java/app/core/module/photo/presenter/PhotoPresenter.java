/*
 * Requests photos for the PhotoView: a page of the photo list, and the download data of one photo
 * by its id.
 */
package app.core.module.photo.presenter;

import app.core.module.photo.contract.PhotoView;

import com.android.media.base.BasePresenter;
import com.android.media.picture.bean.Photo;
import com.android.media.picture.bean.PhotoPan;
import com.google.gson.reflect.TypeToken;
import com.media.core.data.api.Api;

import java.util.Collections;
import java.util.List;

public class PhotoPresenter extends BasePresenter<PhotoView> {

    /** Asks for the view's page of photos. */
    public void loadPhotoList() {
        // The page number comes from viewPage and is the only parameter. The singletonMap cannot
        // be changed afterwards.
        this.<Photo>requestList(Api.PHOTO_LIST, Collections.singletonMap("page", viewPage()),
                new TypeToken<List<Photo>>() { }.getType(), true, photos -> view.showPhotoList(photos));
    }

    public void loadPhotoPan(String id) {
        // The id is the only parameter, and the result is passed to the view as returned.
        this.<PhotoPan>request(Api.PHOTO_PAN, Collections.singletonMap("id", id), PhotoPan.class, true,
                photoPan -> view.showPhotoPan(photoPan));
    }
}
