/*
 * The fragment creates its own VideoPlayerPresenter when its view is created, loads through
 * loadData, and shows the result in a two-column grid. The first tab loads as soon as it is
 * created, and other tabs load when they become visible, with the presenter's loading flag
 * preventing overlapping requests. A tap passes the whole current list, the tapped index, the
 * page, and the type to VideoPlayerAvtivity.
 */
package com.android.media.friend.fragment;

import app.core.common.util.ImageLoader;
import app.core.common.video.presenter.VideoPlayerPresenter;
import app.core.common.video.view.VideoPlayerView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.media.base.BaseFragment;
import com.android.media.comment.bean.VideoInfo;
import com.android.media.shortvideo.widget.VideoPlayerAvtivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.consistent.translator.plume.R;
import com.google.gson.Gson;

import java.util.List;

/** The short-video tab: a grid of the friend videos; a tap plays the list from that video. */
public class GirlFriendFragment extends BaseFragment<VideoPlayerPresenter> implements VideoPlayerView {

    public static final String VIDEO_TYPE = "friend";

    private BaseQuickAdapter<VideoInfo, BaseViewHolder> adapter;

    /**
     * The no-argument constructor lets the framework recreate the fragment. position stays 0, so
     * such an instance loads at once.
     */
    public GirlFriendFragment() {
    }

    /** Only position 0 loads at once; the others wait for onVisible. */
    public GirlFriendFragment(int index) {
        position = index;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_movie;
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        // The adapter is created with null data, and onVisible relies on getData() returning a
        // list here.
        adapter = new BaseQuickAdapter<VideoInfo, BaseViewHolder>(R.layout.item_photo_list, null) {
            @Override
            protected void convert(BaseViewHolder holder, VideoInfo video) {
                holder.setText(R.id.item_title, video.getTitle());
                ImageLoader.getInstance().load(holder.getView(R.id.item_cover), video.getImg());
            }
        };
        adapter.setOnItemClickListener((quickAdapter, view, index) -> {
            Intent intent = new Intent(getContext(), VideoPlayerAvtivity.class);
            // The whole loaded list is passed as Gson JSON together with the tapped index, so the
            // player receives every video and not just the tapped one.
            intent.putExtra("json", new Gson().toJson(adapter.getData()));
            intent.putExtra("index", index);
            intent.putExtra("page", page);
            intent.putExtra("type", VIDEO_TYPE);
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created after super has already run initViews and before the first
        // refresh, because loadData skips the request while the presenter is null.
        presenter = new VideoPlayerPresenter();
        presenter.attachView(this);
        if (position == 0) {
            refresh();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The empty-data check keeps a revisit from reloading a list that is already filled, and
        // the loading check keeps it from starting a second request.
        if (presenter != null && !presenter.isLoading() && adapter.getData().isEmpty()) {
            refresh();
        }
    }

    @Override
    public void loadData() {
        // super resets page to 1 before the request, so every load here fetches page 1. While a
        // request is running, this only performs that reset.
        super.loadData();
        if (presenter != null && !presenter.isLoading()) {
            presenter.requestVideoList(VIDEO_TYPE, page, null, false);
        }
    }

    @Override
    public void showVideoList(List<VideoInfo> videos) {
        // setList replaces the shown items with the new ones instead of appending them.
        adapter.setList(videos);
    }

    /** An empty or failed load leaves the list as it is. */
    @Override
    public void showError(String url, int code, String message) {
    }

    @Override
    public void showLoading(String url, String message) {
    }

    @Override
    public void complete(String url) {
    }
}
