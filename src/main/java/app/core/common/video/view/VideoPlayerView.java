/*
 * The video player screen's view, given each page of videos.
 */
package app.core.common.video.view;

import com.android.media.base.BaseView;
import com.android.media.comment.bean.VideoInfo;

import java.util.List;

public interface VideoPlayerView extends BaseView {
    void showVideoList(List<VideoInfo> videos);
}
