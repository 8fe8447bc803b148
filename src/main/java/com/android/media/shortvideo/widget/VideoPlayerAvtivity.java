/*
 * Plays a vertically paged list of short videos that the launching intent passes in as JSON, and
 * starts one player per page as it snaps into view. handleIntent parses the list and scrolls to
 * the requested index. onPageSelected resets the shared PlayerManager, starts the visible item's
 * player and, on the last loaded page, calls loadNextPage. The presenter answers through
 * showVideoList or showError, which read and adjust the shared pageNumber to decide between
 * replacing and appending. Lifecycle hooks pause, resume and release the single PlayerManager, and
 * finish reports a video update when any items were shown.
 */
package com.android.media.shortvideo.widget;

import app.core.common.service.constants.AppConstants;
import app.core.common.service.manager.ConfigManager;
import app.core.common.video.presenter.VideoPlayerPresenter;
import app.core.common.video.view.VideoPlayerView;
import app.core.common.data.manager.DataManager;
import app.core.common.util.ClickTracker;
import app.core.player.control.PlayerManager;
import app.core.player.listener.OnPageChangeListener;
import app.core.module.platform.manager.AdManager;
import app.list.base.adapter.core.module.AdapterModule;
import com.media.core.data.manager.ScreenManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.media.base.BaseActivity;
import com.android.media.comment.bean.VideoInfo;
import com.android.media.platform.data.PostConfig;
import com.android.media.shortvideo.bean.UpdateVideo;
import com.android.player.widget.VideoPagerLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.consistent.translator.plume.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

public class VideoPlayerAvtivity extends BaseActivity<VideoPlayerPresenter> implements VideoPlayerView {

    /**
     * The adapter and layout manager are created in initViews and are read by the intent handler,
     * page callbacks and finish.
     */
    public VideoItemAdapter adapter;
    public VideoPagerLayoutManager layoutManager;
    /**
     * pageNumber holds the last page requested. videoType and uid come from the intent and are
     * passed back to the presenter on every page request.
     */
    public int pageNumber;
    public int currentPosition;
    public String videoType, uid;

    @Override
    public void initData() {
        presenter = new VideoPlayerPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        TextView tvGuide = findViewById(R.id.tv_guide);
        tvGuide.setText(ConfigManager.getInstance().getConfig().getVideo_guide());

        View statusBar = findViewById(R.id.video_status_bar);
        statusBar.getLayoutParams().height = ScreenManager.getInstance().getStatusBarHeight(this);
        findViewById(R.id.video_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(ConfigManager.getInstance().getConfig().getVideo_player_back());
                // Closing waits for the ad request for the back action to emit a PostConfig, and
                // finish runs only inside that callback.
                AdManager.getInstance().requestAd(AppConstants.VIDEO_BACK_ACTION, null)
                        .subscribe(new Action1<PostConfig>() {
                            @Override
                            public void call(PostConfig postConfig) {
                                finish();
                            }
                        });
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new VideoPagerLayoutManager(this);
        layoutManager.setOnViewPagerListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position, View view, boolean isLast) {
                // The player manager is shared across pages, so the previous page's playback is
                // reset before the newly selected item starts.
                PlayerManager.getInstance().reset();
                currentPosition = position;
                // The player is started only when the selected view exists and contains an
                // item_player child.
                if (view != null && view.findViewById(R.id.item_player) != null) {
                    ((FullScreenVideoPlayer)view.findViewById(R.id.item_player)).startPlay();
                }
                // Reached the end of the loaded list
                if (isLast) {
                    loadNextPage();
                }
            }

            @Override
            public void onPageRelease(int position, View currentView, boolean isNext) {

            }

        });
        recyclerView.setLayoutManager(layoutManager);
        // Created with no data. The list is filled later by handleIntent or showVideoList.
        adapter = new VideoItemAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus(true);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_player);
        // The same handler runs from onNewIntent, so a reused activity swaps in a new list the
        // same way.
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        String json = intent.getStringExtra("json");
        // Without a JSON payload or an adapter there is nothing to show, so the activity closes.
        if (TextUtils.isEmpty(json) || adapter == null) {
            finish();
            return;
        }
        // Clears playback and pager state from any previous list before the new one is bound.
        PlayerManager.getInstance().reset();
        if (layoutManager != null) {
            layoutManager.resetState();
        }
        if (adapter != null) {
            // The defaults are index 0 and page 0 when the extras are missing. With page 0, the
            // first loadNextPage requests page 1, and showVideoList then replaces the list.
            currentPosition = intent.getIntExtra("index", 0);
            pageNumber = intent.getIntExtra("page", 0);
            videoType = intent.getStringExtra("type");
            uid = intent.getStringExtra("uid");

            List<VideoInfo> videos = new Gson().fromJson(json, new TypeToken<List<VideoInfo>>(){}.getType());
            adapter.setList(videos);
            if (layoutManager != null) {
                // Offset 0 aligns the chosen item with the top edge so it fills the page.
                layoutManager.scrollToPositionWithOffset(currentPosition, 0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PlayerManager.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayerManager.getInstance().resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Drops the list so the adapter holds no videos after the screen is gone.
            adapter.setList(null);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Playback is released on every finish. The report below is sent only if the adapter held
        // at least one video.
        PlayerManager.getInstance().release();
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            UpdateVideo uv = new UpdateVideo();
            // Scene is 1 when a uid came with the intent and 0 otherwise.
            uv.setScene(!TextUtils.isEmpty(uid) ? 1 : 0);
            uv.setData_type(videoType);
            DataManager.getInstance().reportVideo(uv);
        }
    }

    @Override
    public void complete(String arg) {

    }

    @Override
    public void showLoading(String url, String oldUrl) {

    }

    @Override
    public void showError(String error, int code, String url) {
        // Roll back the page counter so the failed page is requested again
        if (pageNumber > 1) {
            // For example, loadNextPage moves pageNumber from 2 to 3. If page 3 fails, it returns
            // to 2, so the next last-page scroll asks for 3 again. Page 1 is never lowered.
            pageNumber -= 1;
        }
    }

    @Override
    public void showVideoList(List<VideoInfo> videos) {
        if (adapter != null) {
            // Page 1 replaces the whole list. Any later page is appended after the items already
            // shown.
            if (1 == pageNumber) {
                adapter.setList(videos);
            } else {
                adapter.addData(videos);
            }
        }
    }

    public final void loadNextPage() {
        // Skipping while the presenter is loading stops repeated last-page selections from
        // advancing pageNumber more than once.
        if (presenter != null && !presenter.isLoading()) {
            pageNumber += 1;
            presenter.requestVideoList(videoType, pageNumber, uid, false);
        }
    }

    public class VideoItemAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> implements AdapterModule {

        public VideoItemAdapter(List<VideoInfo> data) {
            super(R.layout.item_video_player, data);
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, VideoInfo item) {
            // The holder position is passed along with the item so the player is bound to its list
            // index.
            if (item != null) {
                ((FullScreenVideoPlayer)holder.getView(R.id.item_player)).bindVideo(item, holder.getAdapterPosition());
            }
        }
    }

}
