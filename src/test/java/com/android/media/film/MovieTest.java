/*
 * Covers the movie tab and the movie detail unlock flow against the StubServer. It tests list
 * loading with a header row, pull to refresh, opening a movie only once logged in, and the unlock
 * dialog for a locked movie. It also tests unlock progress stepping by ad views, paging after a
 * failed or empty answer, and the progress text format. Each test loads the config first, because
 * the screens read their texts and ad codes from it.
 */
package com.android.media.film;

import static com.android.media.TestSupport.find;
import static com.android.media.TestSupport.started;
import static com.android.media.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.core.module.user.manager.UserManager;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.media.TestSupport;
import com.android.media.film.adapter.MovieListAdapter;
import com.android.media.film.dialog.ProgressPosition;
import com.android.media.film.fragment.MovieFragment;
import com.android.media.film.widget.MovieDetailsActivity;
import com.android.media.start.MainActivity;
import com.consistent.translator.plume.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MovieTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    private static MovieFragment movieTab() {
        MainActivity activity = TestSupport.launch(MainActivity.class, null);
        // The tabs are built once the config is applied; a count of three means the fragments
        // exist.
        waitFor(() -> activity.tabCount == 3);
        return (MovieFragment) activity.fragments.get(0);
    }

    private static RecyclerView list(MovieFragment fragment) {
        return fragment.findViewById(R.id.recycler_view);
    }

    /**
     * Sends down, move and up at one time stamp; only the vertical distance of the move matters to
     * the swipe layout.
     */
    private static void pull(View view, float distance) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
    }

    @Test
    public void theMovieTabListsMoviesRefreshesAndOpensThemOnceLoggedIn() {
        TestSupport.loadConfig();
        MovieFragment fragment = movieTab();
        RecyclerView list = list(fragment);
        // Five rows: a header at position 0 and four movies.
        waitFor(() -> list.getChildCount() == 5);
        MovieListAdapter adapter = (MovieListAdapter) list.getAdapter();
        assertEquals(1, adapter.getHeaderLayoutCount());
        // The header row shows the ad banner's label.
        assertNotNull(find(list.getChildAt(0), "toutiao · stream · 945001"));
        assertNotNull(find(list.getChildAt(1), "山海之间"));

        SwipeRefreshLayout swipe = fragment.findViewById(R.id.swiper_refresh);
        // A 20 px pull stays below the refresh trigger distance, while a 400 px pull passes it.
        pull(swipe, 20);
        assertFalse(swipe.isRefreshing());
        pull(swipe, 400);
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());

        // Before login, the first tap starts the login instead of opening the movie; the second
        // tap, after login, opens it.
        list.getChildAt(2).performClick();
        waitFor(() -> UserManager.getInstance().isLogin());
        list.getChildAt(2).performClick();
        // Row positions line up with the server's ids: row 2 is m2 and row 4 is m4, since row 0 is
        // the header.
        assertEquals("m2", started(MovieDetailsActivity.class).getStringExtra("id"));
        list.getChildAt(4).performClick();
        assertEquals("m4", started(MovieDetailsActivity.class).getStringExtra("id"));

        // Row 1 is a locked movie, so the tap shows the unlock dialog; choosing the free unlock
        // closes it and opens the details with the movie's title.
        list.getChildAt(1).performClick();
        Dialog resource = ShadowDialog.getLatestDialog();
        assertNotNull(find(resource, "该影片需要解锁后观看"));
        find(resource, "免费解锁").performClick();
        assertFalse(resource.isShowing());
        assertEquals("山海之间", started(MovieDetailsActivity.class).getStringExtra("title"));
    }

    @Test
    public void unlockingPlaysAnAdForEachStepUntilTheServerSaysDone() {
        TestSupport.loadConfig();
        Intent intent = new Intent().putExtra("id", "unlock-" + System.nanoTime()).putExtra("title", "夜航");
        MovieDetailsActivity activity = TestSupport.launch(MovieDetailsActivity.class, intent);
        assertNotNull(find(activity.getWindow().getDecorView(), "夜航"));
        activity.findViewById(R.id.btn_unlock).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog, "免费解锁影片"));
        // A new unlock starts at 0.0%.
        assertNotNull(find(dialog, "0.0%"));

        find(dialog, "看视频继续解锁").performClick();
        TestSupport.skipAd();
        // Each ad adds 35.6%. After the first, 100 − 35.6 leaves 64.40%, which is shown with two
        // decimals.
        waitFor(() -> find(dialog, "35.6%") != null);
        assertNotNull(find(dialog, "仅差64.40%，看完视频即可解锁"));
        // The coin line stays hidden after the first step; after the second it shows the gain,
        // +35.6%.
        assertEquals(View.GONE, dialog.findViewById(R.id.coin_progress).getVisibility());

        find(dialog, "看视频继续解锁").performClick();
        TestSupport.skipAd();
        waitFor(() -> find(dialog, "71.2%") != null);
        assertNotNull(find(dialog, "+35.6%"));

        find(dialog, "看视频继续解锁").performClick();
        TestSupport.skipAd();
        // A third step would pass 100%, and the server reports done: the dialog closes, a success
        // toast shows and the unlock button is hidden.
        waitFor(() -> !dialog.isShowing());
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_unlock).getVisibility());
    }

    @Test
    public void aFailedLoadStepsThePageBackAndOffersARetryAndAnEmptyPageSaysSo() throws Exception {
        TestSupport.loadConfig();
        // With the server down the first load fails, the page stays at 0 and a retry row shows.
        TestSupport.stopServer();
        MovieFragment fragment = movieTab();
        RecyclerView list = list(fragment);
        waitFor(() -> find(list, "重试") != null);
        assertEquals(0, fragment.page);

        TestSupport.startServer();
        // Page 9 gets an empty answer, which keeps the page at 9 and shows the empty row.
        fragment.page = 9;
        fragment.presenter.loadData();
        waitFor(() -> find(list, "暂无内容") != null);
        assertEquals(9, fragment.page);

        JsonObject config = TestSupport.serverConfig();
        // Any config change serves here; storing it notifies the tab, which reloads its list back
        // to five rows.
        config.addProperty("text_jin", "还差");
        TestSupport.useConfig(config);
        waitFor(() -> list.getChildCount() == 5);
    }

    @Test
    public void progressShowsOneDecimalAndTheRestWithTwo() {
        TestSupport.loadConfig();
        MovieDetailsActivity activity = TestSupport.launch(MovieDetailsActivity.class, new Intent());
        ProgressPosition dialog = ProgressPosition.create(activity);
        // Progress 0.995 shows with one decimal as 99.5%. The rest, 1 − 0.995 = 0.005, shows with
        // two decimals as 0.50%. A gain of 5 shows as +5%.
        dialog.showProgress("0.995", "5", false);
        assertEquals("99.5%", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.surplus_progress)).getText().toString().startsWith("仅差0.50%"));
        assertEquals("+5%", ((TextView) dialog.findViewById(R.id.coin_progress)).getText().toString());
    }
}
