/*
 * Shows a two-column grid of movies with pull-to-refresh, a loading, empty and error view, and an
 * optional ad header. A MoviePresenter loads the list and reports back through the MovieView
 * callbacks, which fill the adapter, stop the refresh spinner and switch the loading view. The
 * fragment also observes ConfigManager between onViewCreated and onDestroy and reloads when
 * notified with a particular string. Tapping a movie requires login. Marked movies first show a
 * DeblockingResource confirmation, and unmarked movies, a confirmed dialog or a failing dialog
 * open MovieDetailsActivity with the movie's id, cover and title.
 */
package com.android.media.film.fragment;

import app.core.common.service.manager.ConfigManager;
import app.core.module.user.manager.LoginManager;
import app.core.module.user.manager.UserManager;
import com.media.core.data.manager.AdConfigManager;
import com.media.core.data.manager.ScreenManager;
import com.media.core.data.manager.TextManager;
import com.media.core.film.contract.MovieView;
import com.media.core.film.presenter.MoviePresenter;
import com.media.core.view.outline.RoundOutlineProvider;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.media.base.BaseFragment;
import com.android.media.film.adapter.MovieListAdapter;
import com.android.media.film.bean.AnchorDetails;
import com.android.media.film.bean.Deblocking;
import com.android.media.film.bean.Movie;
import com.android.media.film.dialog.DeblockingResource;
import com.android.media.film.widget.MovieDetailsActivity;
import com.android.media.platform.data.PostConfig;
import com.android.media.platform.view.ExpressAdView;
import com.android.media.platform.view.LoadingView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.consistent.translator.plume.R;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MovieFragment extends BaseFragment<MoviePresenter> implements MovieView, Observer {

    private SwipeRefreshLayout swipeRefresh;
    private LoadingView loadingView;
    private MovieListAdapter movieAdapter;

    @Override
    public void update(Observable o, Object arg) {
        // Only a String argument equal to "c" triggers a reload; any other notification is
        // ignored.
        if (arg != null && (arg instanceof String)) {
            if ("c".equals(arg)) refresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_movie;
    }

    @Override
    public void initViews() {
        View statusBar = findViewById(R.id.fg_status_bar);
        // Sizes the spacer to the status bar height so the content starts below it.
        statusBar.getLayoutParams().height = ScreenManager.getInstance().getStatusBarHeight(getContext());

        swipeRefresh = findViewById(R.id.swiper_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Two columns, vertical, not reversed.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // Starts with no data, so the empty view stays visible until showMovieList fills the list.
        movieAdapter = new MovieListAdapter(null);
        movieAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap while logged out starts login with argument 0 and opens nothing.
                if (!UserManager.getInstance().isLogin()) {
                    LoginManager.getInstance().login(0);
                    return;
                }
                Movie item;
                // The tapped view's tag must hold the Movie; a missing or non-Movie tag ignores
                // the tap.
                if (view.getTag() == null) return;
                if (view.getTag() instanceof Movie) {
                    item = (Movie) view.getTag();
                    // A mark of "1" sends the tap through the unlock confirmation dialog first.
                    openMovie(item, "1".equals(item.getMark()), false);
                }
            }
        });

        // As the adapter's empty view, it appears only while the list has no items, and its retry
        // action reloads.
        loadingView = new LoadingView(getContext());
        loadingView.showLoading();
        loadingView.setRefreshListener(new LoadingView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        movieAdapter.setEmptyView(loadingView);
        recyclerView.setAdapter(movieAdapter);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (presenter != null) {
            // Skipping while a load is running keeps requests for the same list from overlapping.
            if (!presenter.isLoading()) {
                presenter.loadData();
            }
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (presenter != null) {
            // Loads on becoming visible only when nothing is loaded and no load is running, which
            // covers fragments that skipped the eager load.
            if (!presenter.isLoading() && movieAdapter != null && movieAdapter.getData().size() == 0) {
                refresh();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy, so update receives ConfigManager
        // notifications only between those two calls.
        ConfigManager.getInstance().register(this);
        presenter = new MoviePresenter();
        presenter.attachView(this);
        // Only the fragment at position 0 loads at once; the others wait for onVisible.
        if (position == 0) refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConfigManager.getInstance().unregister(this);
    }

    @Override
    public void showLoading(String message, String cacheKey) {
        // The loading state appears only on an empty list, so a refresh over existing items keeps
        // them on screen.
        if (loadingView != null && movieAdapter != null && movieAdapter.getData().size() == 0) {
            loadingView.showLoading();
        }
    }

    @Override
    public void showMovieList(List<Movie> movies) {
        // Results that arrive after the fragment is destroyed are dropped.
        if (isDestroyed()) return;
        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
        if (loadingView != null) loadingView.showContent();
        if (movieAdapter != null) {
            // setList replaces the whole data set rather than appending to it.
            movieAdapter.setList(movies);
            // Adds an ad header once, when the list has no header yet
            if (movieAdapter.getHeaderLayoutCount() == 0) {
                PostConfig config = AdConfigManager.getInstance().getPostConfig();
                // The header is built only when AdConfigManager holds a config with an ad code.
                if (null != config && !TextUtils.isEmpty(config.getAd_code())) {
                    View recommendView = LayoutInflater.from(getContext()).inflate(R.layout.view_ad_topon, null);
                    ExpressAdView expressAdView = recommendView.findViewById(R.id.express_ad);
                    if (null != config && !TextUtils.isEmpty(config.getAd_code())) {
                        // The ad width is the screen width less 12.
                        expressAdView.setAdWidth(ScreenManager.getInstance().getScreenWidth() - 12f);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) expressAdView.getLayoutParams();
                        // The ad view gets side margins of 4 dp each.
                        float strut = ScreenManager.getInstance().dpToPx(4F);
                        layoutParams.setMargins((int) strut, 0, (int) strut, 0);
                        expressAdView.setLayoutParams(layoutParams);
                        expressAdView.setAdType(config.getAd_type());
                        expressAdView.setAdSource(config.getAd_source());
                        expressAdView.setAdPost(config.getAd_code());
                        expressAdView.setBackgroundColor(Color.WHITE);
                        // View outline providers exist only from API 21 (Lollipop), so the rounded
                        // outline is set only there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            expressAdView.setOutlineProvider(new RoundOutlineProvider(ScreenManager.getInstance().dpToPx(4)));
                        }
                        movieAdapter.addHeaderView(recommendView);
                        expressAdView.loadAd();
                    }
                }
            }
        }
    }

    @Override
    public void complete(String content) {

    }

    @Override
    public void showError(String s, int code, String msg) {
        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
        // Code -2 shows the empty state with the message; any other code shows the error state.
        if (-2 == code) {
            if (loadingView != null) loadingView.showEmpty(msg);
        } else {
            // On a real error, the inherited page counter steps back by one.
            page--;
            if (loadingView != null) {
                loadingView.showError(msg);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the presenter reports no load running, the spinner is stopped so it does not keep
        // spinning.
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            if (presenter != null && !presenter.isLoading()) {
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * Stores the tab index in the inherited position field, which decides the eager load in
     * onViewCreated.
     */
    public MovieFragment(int index) {
        position = index;
    }

    /**
     * Leaves position as it is, so eager loading depends on its inherited value.
     */
    public MovieFragment() {
    }

    @Override
    public void showDeblocking(Deblocking config) {

    }

    @Override
    public void showAnchor(AnchorDetails data) {

    }

    /**
     * isResource decides whether the confirmation dialog is shown before the details screen.
     */
    private void openMovie(Movie movie, boolean isResource, boolean isContinue) {
        if (isResource) {
            try {
                // Confirming calls openMovie again with isResource false, so the second call opens
                // details directly.
                DeblockingResource dialog = DeblockingResource.create(getContext());
                dialog.setContentText(TextManager.getInstance().getTexts().getMovie_today_remove());
                dialog.setListener(new DeblockingResource.OnSubmitListener() {
                    @Override
                    public void onSubmit() {
                        openMovie(movie, false, true);
                    }
                });
                dialog.show();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                Intent intent = new Intent(getContext(), MovieDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The details screen receives the movie under the extras id, cover and title.
                intent.putExtra("id", movie.getId());
                intent.putExtra("cover", movie.getImg());
                intent.putExtra("title", movie.getTitle());
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getContext(), MovieDetailsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("id", movie.getId());
            intent.putExtra("cover", movie.getImg());
            intent.putExtra("title", movie.getTitle());
            startActivity(intent);
        }
    }
}
