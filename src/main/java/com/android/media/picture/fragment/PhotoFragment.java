/*
 * Shows a three-column, pull-to-refresh grid of photo sets fed by a PhotoPresenter, which reports
 * back through the PhotoView callbacks showLoading, showPhotoList and showError. A LoadingView
 * acts as the adapter's empty view and switches between loading, content, empty and error states.
 * Tapping an item requires login, then runs the detail ad request before PictureActivity is
 * started. The fragment listens to UserStateObservable from onViewCreated to onDestroy, and it
 * sets up a banner ad once a list arrives with a banner config that has an ad code.
 */
package com.android.media.picture.fragment;

import app.core.module.photo.contract.PhotoView;
import app.core.module.photo.presenter.PhotoPresenter;
import app.core.module.platform.constant.AdConstants;
import app.core.module.platform.manager.AdManager;
import app.core.module.user.manager.LoginManager;
import app.core.module.user.manager.UserManager;
import app.core.module.user.manager.UserStateObservable;
import com.media.core.data.manager.AdConfigManager;
import com.media.core.data.manager.ScreenManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.media.base.BaseFragment;
import com.android.media.picture.adapter.PhotoListAdapter;
import com.android.media.picture.bean.Photo;
import com.android.media.picture.bean.PhotoPan;
import com.android.media.picture.widget.PictureActivity;
import com.android.media.platform.data.PostConfig;
import com.android.media.platform.view.ExpressAdView;
import com.android.media.platform.view.LoadingView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.consistent.translator.plume.R;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import rx.functions.Action1;

public class PhotoFragment extends BaseFragment<PhotoPresenter> implements PhotoView, Observer {

    public PhotoListAdapter adapter;
    public LoadingView loadingView;
    public ExpressAdView adView;
    public SwipeRefreshLayout refreshLayout;

    public PhotoFragment() {
        super();
    }

    /**
     * Stores the index in the inherited position field; only index 0 loads data as soon as its
     * view is created.
     */
    public PhotoFragment(int index) {
        position = index;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo;
    }

    @Override
    public void initViews() {
        ViewGroup.LayoutParams lp = findViewById(R.id.fg_status_bar).getLayoutParams();
        lp.height = ScreenManager.getInstance().getStatusBarHeight(getContext());

        refreshLayout = findViewById(R.id.swiper_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        RecyclerView rv = findViewById(R.id.recycler_view);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));

        // Starts with no items; rows arrive only through setList in showPhotoList.
        adapter = new PhotoListAdapter(null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A user who is not logged in is sent to login and the tap is dropped; it is not
                // replayed after login.
                if (!UserManager.getInstance().isLogin()) {
                    LoginManager.getInstance().login(0);
                    return;
                }
                // The Photo comes from the tag set in PhotoListAdapter.convert, not from the
                // adapter position.
                if (view.getTag() != null && view.getTag() instanceof Photo) {
                    Photo photo = (Photo) view.getTag();
                    openPhoto(photo, true);
                }
            }
        });
        // Used as the adapter's empty view, so its loading, empty and error states show only while
        // the list has no items; its retry calls loadData.
        loadingView = new LoadingView(getContext());
        loadingView.showLoading();
        loadingView.setRefreshListener(new LoadingView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        adapter.setEmptyView(loadingView);
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The isLoading check keeps swipe refresh, retry, onVisible and the first load from
        // starting a second request while one is still running.
        if (presenter != null && !presenter.isLoading()) {
            presenter.loadPhotoList();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (presenter != null && !presenter.isLoading()) {
            // Only an empty list triggers a load here, so returning to a tab that already shows
            // items does not fetch again.
            if (adapter != null && adapter.getData().size() == 0) {
                loadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserStateObservable.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears a refresh spinner that is still running when no request is in progress.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            if (presenter != null && !presenter.isLoading()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister call in onDestroy.
        UserStateObservable.getInstance().register(this);
        // The presenter is created only here, so loadData calls made before this point are skipped
        // by its null check.
        presenter = new PhotoPresenter();
        presenter.attachView(this);
        if (position == 0) {
            loadData();
        }
    }

    @Override
    public void complete(String msg) {
    }

    @Override
    public void showLoading(String msg, String method) {
        if (loadingView != null) {
            if (adapter != null) {
                // The loading state appears only on an empty list, so a refresh keeps the current
                // items on screen.
                if (adapter.getData().size() == 0) {
                    loadingView.showLoading();
                }
            }
        }
    }

    @Override
    public void showError(String msg, int type, String method) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Type -2 shows the empty state; any other type shows the error state and decrements the
        // inherited page counter.
        if (-2 == type) {
            if (loadingView != null) {
                loadingView.showEmpty(method);
            }
        } else {
            page--;
            if (loadingView != null) {
                loadingView.showError(method);
            }
        }
    }

    @Override
    public void showPhotoPan(PhotoPan photoPan) {

    }

    @Override
    public void showPhotoList(List<Photo> list) {
        // A result that arrives after the fragment is destroyed is dropped.
        if (isDestroyed()) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (loadingView != null) {
            loadingView.showContent();
        }
        if (adapter != null) {
            // setList replaces the whole list, so each result overwrites the last one rather than
            // adding to it.
            adapter.setList(list);
            PostConfig cfg = AdConfigManager.getInstance().getBannerConfig();
            // The adView null check sets up the banner at most once per fragment instance; if the
            // config has no ad code, the next list delivery tries again.
            if (adView == null && cfg != null && !TextUtils.isEmpty(cfg.getAd_code())) {
                adView = findViewById(R.id.ad_banner);
                adView.setAdWidth(ScreenManager.getInstance().getScreenWidth());
                adView.setAdType(cfg.getAd_type());
                adView.setAdSource(cfg.getAd_source());
                adView.setAdPost(cfg.getAd_code());
                adView.setOnAdEventListener(new ExpressAdView.OnAdEventListener() {
                    @Override
                    public void onAdSizeChanged(int ad_width, int ad_height) {
                        View margin = findViewById(R.id.view_margin);
                        if (margin != null) {
                            // The spacer takes the height the ad reports, e.g. an ad of height 150
                            // makes view_margin 150 high.
                            margin.getLayoutParams().height = ad_height;
                            margin.requestLayout();
                        }
                    }
                });
                adView.loadAd();
            }
        }
    }

    // With ad set, the detail page opens once the detail ad, if there is one, has ended.
    public final void openPhoto(Photo photo, boolean ad) {
        if(ad) {
            // The emitted config is ignored: any emission calls back with ad false to start the
            // detail screen, so nothing opens unless the ad observable emits.
            AdManager.getInstance().requestAd(AdConstants.POST_PHOTO_DETAIL, null).subscribe(new Action1<PostConfig>() {
                @Override
                public void call(PostConfig cfg) {
                    openPhoto(photo, false);
                }
            });
        } else {
            Intent intent = new Intent(getContext(), PictureActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // These keys are the ones PictureActivity.initData reads back.
            intent.putExtra("id", photo.getId());
            intent.putExtra("title", photo.getTitle());
            intent.putExtra("cover", photo.getImg());
            intent.putExtra("size", photo.getSize());
            intent.putExtra("num", photo.getCount());
            startActivity(intent);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg != null && arg instanceof String) {
            String status = (String) arg;
            // Only the status strings "b" and "d" rebind all rows; other values and arguments that
            // are not Strings are ignored.
            if ("b".equals(status) || "d".equals(status)) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
