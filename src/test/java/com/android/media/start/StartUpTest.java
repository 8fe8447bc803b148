/*
 * Covers the start screen and the tab host. StartActivity asks for the phone permission, loads the
 * config, sets up the account and shows a splash ad. It launches only once config, account and ad
 * are all done, and a failed config or account step offers a retry dialog. MainActivity builds a
 * page per tab and keeps the tab bar, pager, colours and status bar in step. The tests read flags
 * such as configLoaded, accountInitialized, adFinished and launched directly to follow that order.
 */
package com.android.media.start;

import static com.android.media.TestSupport.find;
import static com.android.media.TestSupport.started;
import static com.android.media.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.core.common.service.manager.ConfigManager;
import app.core.common.util.DeviceIdStore;
import app.identity.device.store.core.DeviceIdentity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.android.media.TestSupport;
import com.android.media.film.fragment.MovieFragment;
import com.android.media.friend.fragment.GirlFriendFragment;
import com.android.media.picture.fragment.PhotoFragment;
import com.android.media.web.GameActivity;
import com.consistent.translator.plume.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * Its shadow records the activities started and the permissions granted.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @Test
    public void deniedPhonePermissionStillLeadsThroughConfigAccountAndAdToTheTabs() {
        StartActivity activity = TestSupport.launch(StartActivity.class, null);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Drops anything queued before the permission answer, so started sees only the launch that
        // follows.
        shadowOf(app).clearNextStartedActivities();

        // Request code 102 with a denial; startup goes on anyway.
        activity.onRequestPermissionsResult(102, new String[0], new int[] {PackageManager.PERMISSION_DENIED});
        waitFor(() -> activity.configLoaded && activity.accountInitialized);
        // Without the phone permission, the device id comes from the stored OAID.
        assertEquals(DeviceIdStore.getInstance().getOaid(), DeviceIdentity.getId());
        assertEquals("0", ConfigManager.getInstance().getConfig().getIs_majia());
        // The splash ad shows and holds the launch until it is skipped.
        assertFalse(activity.launched);
        // The StubServer records the splash ad's report, which carries the ad code.
        waitFor(() -> TestSupport.reports().stream().anyMatch(report -> report.contains("887001")));

        find(activity.splashContainer, "跳过").performClick();
        started(MainActivity.class);
        assertTrue(activity.isFinishing());
        // A late timeout after the launch starts nothing more, so the main screen opens only once.
        activity.onTimeOut();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anAdClickWaitsForTheReturnAndTheAdTimerEndsTheSplash() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        StartActivity activity = TestSupport.launch(StartActivity.class, null);
        waitFor(() -> activity.accountInitialized && activity.splashContainer != null);
        // Clicking the ad holds the launch; returning to the activity, done here by calling
        // onResume, completes it.
        find(activity.splashContainer, "穿山甲 887001").performClick();
        activity.onResume();
        assertTrue(activity.launched);

        StartActivity second = TestSupport.launch(StartActivity.class, null);
        waitFor(() -> second.accountInitialized && second.splashContainer != null);
        // A second start without a click: after four seconds of looper time, the ad timer ends the
        // splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(second.launched);
    }

    @Test
    public void configFailureOffersARetryThatLoadsAgain() throws Exception {
        TestSupport.stopServer();
        StartActivity activity = TestSupport.launch(StartActivity.class, null);
        activity.initAnalytics();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接失败", shadowOf(dialog).getTitle().toString());
        // The bracketed code is codeOf's -1, since the connection was refused.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("配置加载失败（-1）"));

        TestSupport.startServer();
        // With the server back, the retry button loads the config again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.configLoaded);
    }

    @Test
    public void refusedAccountOffersARetry() {
        TestSupport.loadConfig();
        StartActivity activity = TestSupport.launch(StartActivity.class, null);
        // A null id goes out as an empty device_id, which the server rejects with code 1001; the
        // dialog shows that code and its message.
        DeviceIdentity.setId(null);
        activity.initAccount();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("账号初始化失败", shadowOf(dialog).getTitle().toString());
        assertEquals("错误码 1001：device_id is required", shadowOf(dialog).getMessage().toString());

        DeviceIdentity.setId("test-device");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.accountInitialized);
    }

    @Test
    public void withoutASplashAdTheLaunchWaitsOnlyForConfigAndAccount() throws Exception {
        JsonObject config = TestSupport.serverConfig();
        // Without ad_config there is no splash ad, so adFinished is set at once, yet the launch
        // still waits for config and account.
        config.remove("ad_config");
        StartActivity activity = TestSupport.launch(StartActivity.class, null);
        activity.showConfig(TestSupport.useConfig(config));
        assertTrue(activity.adFinished);
        assertFalse(activity.launched);
        waitFor(() -> activity.launched);
        started(MainActivity.class);
    }

    @Test
    public void aMajiaConfigOpensTheGamePage() throws Exception {
        JsonObject config = TestSupport.serverConfig();
        // is_majia "1" sends the launch to GameActivity, in a new task.
        config.addProperty("is_majia", "1");
        config.remove("ad_config");
        StartActivity activity = TestSupport.launch(StartActivity.class, null);
        activity.showConfig(TestSupport.useConfig(config));
        waitFor(() -> activity.launched);
        assertTrue((started(GameActivity.class).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theTabHostMakesAPageForEachTabAndKeepsTabsAndPagerTogether() {
        TestSupport.loadConfig();
        MainActivity activity = TestSupport.launch(MainActivity.class, null);
        waitFor(() -> activity.tabCount == 3);
        assertTrue(activity.fragments.get(0) instanceof MovieFragment);
        assertTrue(activity.fragments.get(1) instanceof PhotoFragment);
        assertTrue(activity.fragments.get(2) instanceof GirlFriendFragment);
        // Tab 0, 影视, starts selected.
        assertTrue(find(activity.tabLayout, "影视").isSelected());

        find(activity.tabLayout, "交友").performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.fragments.get(2).getView().getVisibility());
        // Pages not on screen are set GONE.
        assertEquals(View.GONE, activity.fragments.get(0).getView().getVisibility());
        // The friend tab gives a white bar and dark status bar icons; the photo tab switches the
        // bar to black_style.
        assertEquals(app.getColor(R.color.white), ((ColorDrawable) activity.tabLayout.getBackground()).getColor());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        activity.viewPager.setCurrentItem(1);
        assertTrue(find(activity.tabLayout, "图片").isSelected());
        assertEquals(app.getColor(R.color.black_style), ((ColorDrawable) activity.tabLayout.getBackground()).getColor());

        GirlFriendFragment friends = (GirlFriendFragment) activity.fragments.get(2);
        waitFor(() -> !friends.presenter.isLoading());
        // An intent with friend "1" makes the friend page reload, which shows as its presenter
        // loading again.
        activity.onNewIntent(new Intent().putExtra("friend", "1"));
        assertTrue(friends.presenter.isLoading());

        // A package-added broadcast is logged with the package name under the analytics log tag.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(log -> log.msg.contains("package=com.example.game")));
    }

    @Test
    public void showIndexPicksTheFirstPage() throws Exception {
        JsonObject config = TestSupport.serverConfig();
        // show_index "1" opens on the second page, which then loads its four items.
        config.addProperty("show_index", "1");
        TestSupport.useConfig(config);
        MainActivity activity = TestSupport.launch(MainActivity.class, null);
        waitFor(() -> activity.tabCount == 3);
        assertEquals(1, activity.viewPager.getCurrentItem());
        PhotoFragment photos = (PhotoFragment) activity.fragments.get(1);
        waitFor(() -> photos.adapter.getData().size() == 4);
    }
}
