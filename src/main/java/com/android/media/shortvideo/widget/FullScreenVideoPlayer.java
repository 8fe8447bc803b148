/*
 * A full-screen frame that stacks the video surface, a cover image over it, and a title at the
 * bottom. bindVideo must run before startPlay, which needs the bound video's url. Playback goes
 * through the PlayerManager instance.
 */
package com.android.media.shortvideo.widget;

import app.core.common.util.ImageLoader;
import app.core.player.control.PlayerManager;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.media.comment.bean.VideoInfo;

/** One page of the video player: the cover and title of its video until startPlay plays it. */
public class FullScreenVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private final ImageView cover;
    private final TextView title;
    private VideoInfo video;

    public FullScreenVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        // The order in which children are added sets the drawing order. The cover is added after
        // the video, so it hides the video until startPlay hides the cover.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(32, 0, 32, 160);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void bindVideo(VideoInfo video, int position) {
        this.video = video;
        title.setText(video.getTitle());
        // Rebinding shows the cover again, covering whatever the video view last displayed.
        cover.setVisibility(VISIBLE);
        ImageLoader.getInstance().load(cover, video.getImg());
    }

    public void startPlay() {
        cover.setVisibility(GONE);
        // Precondition: bindVideo has already run, because this dereferences video.
        PlayerManager.getInstance().play(videoView, video.getUrl());
    }
}
