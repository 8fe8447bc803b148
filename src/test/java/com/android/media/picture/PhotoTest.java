/*
 * Covers the photo tab and the photo page: the grid and banner, login and an interstitial ad
 * before a photo opens, saving a photo after an ad, and the success dialog that copies a download
 * link. photoTab and photoPage bring the screens to each test's starting point. The StubServer
 * supplies the list, the ads and the download answers.
 */
package com.android.media.picture;

import static com.android.media.TestSupport.find;
import static com.android.media.TestSupport.started;
import static com.android.media.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.core.module.user.manager.UserManager;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.media.TestSupport;
import com.android.media.picture.dialog.PhotoSuccessDialog;
import com.android.media.picture.fragment.PhotoFragment;
import com.android.media.picture.widget.PictureActivity;
import com.android.media.start.MainActivity;
import com.consistent.translator.plume.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    /**
     * The app's clipboard, checked after the copy actions.
     */
    private final ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    private static PhotoFragment photoTab() {
        MainActivity activity = TestSupport.launch(MainActivity.class, null);
        waitFor(() -> activity.tabCount == 3);
        // The photo tab is the second one; four items mean its first page has loaded.
        activity.tabLayout.getTabAt(1).select();
        PhotoFragment fragment = (PhotoFragment) activity.fragments.get(1);
        waitFor(() -> fragment.adapter.getData().size() == 4);
        return fragment;
    }

    private static PictureActivity photoPage(String id) {
        // Extras as the grid would pass them; num and size feed the page texts and the success
        // dialog.
        Intent intent = new Intent().putExtra("id", id).putExtra("title", "海边日落").putExtra("num", "8").putExtra("size", "18.6MB");
        PictureActivity activity = TestSupport.launch(PictureActivity.class, intent);
        // Saving plays an ad first, which is skipped at once.
        activity.findViewById(R.id.btn_save).performClick();
        TestSupport.skipAd();
        return activity;
    }

    @Test
    public void thePhotoTabShowsTheGridAndBannerAndOpensAPhotoAfterLoginAndAd() {
        TestSupport.loadConfig();
        PhotoFragment fragment = photoTab();
        RecyclerView list = fragment.findViewById(R.id.recycler_view);
        assertNotNull(find(list, "城市夜景"));
        assertNotNull(find(fragment.adView, "gdt · banner · 606001"));
        // The spacer under the list matches the banner's height.
        assertEquals(fragment.adView.getChildAt(0).getLayoutParams().height, fragment.findViewById(R.id.view_margin).getLayoutParams().height);

        // The first tap starts the login. After it, the second tap shows an ad, and only after
        // skipping it does PictureActivity open with the item's id, count and size.
        list.getChildAt(0).performClick();
        waitFor(() -> UserManager.getInstance().isLogin());
        list.getChildAt(0).performClick();
        TestSupport.skipAd();
        Intent intent = started(PictureActivity.class);
        assertEquals("p1", intent.getStringExtra("id"));
        assertEquals("12", intent.getStringExtra("num"));
        assertEquals("35.2MB", intent.getStringExtra("size"));
    }

    @Test
    public void savingAPhotoShowsItsLinkToCopy() {
        TestSupport.loadConfig();
        PictureActivity activity = photoPage("p2");
        // "8张" comes from the num extra 8.
        assertNotNull(find(activity.getWindow().getDecorView(), "8张"));
        assertNotNull(find(activity.getWindow().getDecorView(), "网盘下载"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PhotoSuccessDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog joins the title and the size with " · ".
        assertNotNull(find(dialog, "海边日落 · 18.6MB"));

        find(dialog, "复制链接").performClick();
        assertEquals("https://pan.example.com/s/p2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        // Copying keeps the page open; only closing the dialog finishes it.
        assertFalse(activity.isFinishing());
        find(dialog, "关闭").performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void aPhotoWithoutADownloadFinishesThePage() {
        TestSupport.loadConfig();
        // The answer for p4 has no download, so no dialog shows: the page finishes with a saved
        // toast.
        PictureActivity activity = photoPage("p4");
        waitFor(activity::isFinishing);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyLinkCopiesNothing() {
        TestSupport.loadConfig();
        PictureActivity activity = TestSupport.launch(PictureActivity.class, new Intent());
        PhotoSuccessDialog dialog = new PhotoSuccessDialog(activity);
        // With an empty link, submitting copies nothing and shows no toast.
        dialog.setDownloadInfo("旧照片", "");
        dialog.findViewById(R.id.dialog_submit).performClick();
        assertFalse(clipboard.hasPrimaryClip());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void withoutAnAdCodeThePhotoOpensAtOnce() throws Exception {
        TestSupport.loadConfig();
        PhotoFragment fragment = photoTab();
        JsonObject config = TestSupport.serverConfig();
        // Clearing the first interstitial entry's code turns that ad off, so openPhoto starts the
        // page without a skipAd.
        config.getAsJsonObject("ad_config").getAsJsonArray("ad_insert").get(0).getAsJsonObject().addProperty("ad_code", "");
        TestSupport.useConfig(config);
        fragment.openPhoto(fragment.adapter.getData().get(0), true);
        assertEquals("p1", started(PictureActivity.class).getStringExtra("id"));
    }
}
