/*
 * Asks the server for a page of videos and gives the list to the VideoPlayerView.
 */
package app.core.common.video.presenter;

import app.core.common.video.view.VideoPlayerView;

import com.android.media.base.BasePresenter;
import com.android.media.comment.bean.VideoInfo;
import com.google.gson.reflect.TypeToken;
import com.media.core.data.api.Api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPlayerPresenter extends BasePresenter<VideoPlayerView> {

    /** A page of the videos of a type, of one user when uid is set; showLoading tells the view first. */
    public void requestVideoList(String type, int page, String uid, boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // The page is sent as text, so page 2 becomes "2".
        params.put("page", String.valueOf(page));
        // uid is put even when it is null, so the map always has the key.
        params.put("uid", uid);
        // The anonymous TypeToken subclass keeps List<VideoInfo> at run time, so the response can
        // be parsed as a typed list.
        this.<VideoInfo>requestList(Api.VIDEO_LIST, params, new TypeToken<List<VideoInfo>>() { }.getType(), showLoading,
                videos -> view.showVideoList(videos));
    }
}
