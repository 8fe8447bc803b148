/*
 * Covers the short video player fed by a JSON list: opening it from the friend tab, playing the
 * video on each page, loading the next server page at the end of the list, stepping the page back
 * on failure, and the report sent when the player closes.
 */
package com.android.media.shortvideo;

import static com.android.media.TestSupport.find;
import static com.android.media.TestSupport.started;
import static com.android.media.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.media.TestSupport;
import com.android.media.friend.fragment.GirlFriendFragment;
import com.android.media.shortvideo.widget.VideoPlayerAvtivity;
import com.android.media.start.MainActivity;
import com.consistent.translator.plume.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /**
     * Two entries, so position 1 is the last one and scrolling there reaches the end of the list.
     */
    private static final String JSON = "[{\"title\":\"晨跑\",\"url\":\"http://127.0.0.1:18964/video/v1.mp4\"},"
            + "{\"title\":\"做饭\",\"url\":\"http://127.0.0.1:18964/video/v2.mp4\"}]";

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.loadConfig();
    }

    /**
     * page is the page this list came from; the player asks for the one after it.
     */
    private static Intent player(int page, String uid) {
        return new Intent().putExtra("json", JSON).putExtra("page", page).putExtra("type", "friend").putExtra("uid", uid);
    }

    private static String playing(RecyclerView list, int position) {
        ViewGroup player = list.getChildAt(position).findViewById(R.id.item_player);
        // Null until the item's VideoView has been given a URI.
        return shadowOf((VideoView) player.getChildAt(0)).getVideoURIString();
    }

    @Test
    public void theFriendTabOpensThePlayerAtTheTappedVideo() {
        MainActivity activity = TestSupport.launch(MainActivity.class, null);
        waitFor(() -> activity.tabCount == 3);
        activity.tabLayout.getTabAt(2).select();
        GirlFriendFragment fragment = (GirlFriendFragment) activity.fragments.get(2);
        RecyclerView list = fragment.findViewById(R.id.recycler_view);
        // Four rows in the friend list.
        waitFor(() -> list.getChildCount() == 4);

        list.getChildAt(1).performClick();
        Intent intent = started(VideoPlayerAvtivity.class);
        // Tapping row 1 passes its index and the tab's page, along with the whole list as JSON.
        assertEquals(1, intent.getIntExtra("index", 0));
        assertEquals(1, intent.getIntExtra("page", 0));
        assertEquals("friend", intent.getStringExtra("type"));
        assertTrue(intent.getStringExtra("json").contains("读书"));
    }

    @Test
    public void thePlayerPlaysEachPageLoadsMoreAtTheEndAndReportsOnBack() {
        VideoPlayerAvtivity activity = TestSupport.launch(VideoPlayerAvtivity.class, player(1, null));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertNotNull(find(activity.getWindow().getDecorView(), "上滑查看更多视频"));
        waitFor(() -> playing(list, 0) != null);

        list.smoothScrollToPosition(1);
        // Reaching the last item asks for page 2, whose two videos are appended: 2 + 2 = 4.
        waitFor(() -> activity.adapter.getData().size() == 4);
        assertEquals(2, activity.pageNumber);
        assertEquals("http://127.0.0.1:18964/video/v2.mp4", playing(list, 1));

        // Back shows an ad before finishing; skipping it finishes the page and posts a report with
        // scene 0.
        activity.findViewById(R.id.video_btn_back).performClick();
        TestSupport.skipAd();
        assertTrue(activity.isFinishing());
        waitFor(() -> TestSupport.reports().contains("report/video {\"scene\":0,\"data_type\":\"friend\"}"));
    }

    @Test
    public void withoutAListThePlayerCloses() {
        assertTrue(TestSupport.launch(VideoPlayerAvtivity.class, new Intent()).isFinishing());
    }

    @Test
    public void pageOneReplacesTheListAndAFailedPageIsAskedForAgain() {
        VideoPlayerAvtivity activity = TestSupport.launch(VideoPlayerAvtivity.class, player(0, "u1"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.smoothScrollToPosition(1);
        // Started from page 0, the next request is page 1, and the player ends with three videos,
        // 晨跑 first, at page 1.
        waitFor(() -> activity.adapter.getData().size() == 3);
        assertEquals("晨跑", activity.adapter.getData().get(0).getTitle());
        assertEquals(1, activity.pageNumber);

        // Code -2 leaves the page as it is. Code -1, which codeOf gives for a failed request,
        // steps it back by one, 3 → 2, so that page is asked for again.
        activity.showError("", -2, "");
        assertEquals(1, activity.pageNumber);
        activity.pageNumber = 3;
        activity.showError("", -1, "");
        assertEquals(2, activity.pageNumber);

        // Closing without the back button reports scene 1 instead of 0.
        activity.finish();
        waitFor(() -> TestSupport.reports().contains("report/video {\"scene\":1,\"data_type\":\"friend\"}"));
    }
}
