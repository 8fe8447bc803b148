package com.android.media.start;

import static com.android.media.TestSupport.find;
import static com.android.media.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.core.common.service.manager.ConfigManager;
import app.core.common.util.DeviceIdStore;
import app.identity.device.store.core.DeviceIdentity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.android.media.TestSupport;
import com.android.media.web.GameActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void deniedPhonePermissionStillLeadsThroughConfigAccountAndAdToTheTabs() {
        StartActivity activity = TestSupport.launch(StartActivity.class, null);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        activity.onRequestPermissionsResult(102, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_DENIED});
        waitFor(() -> activity.configLoaded && activity.accountInitialized);
        String oaid = DeviceIdStore.getInstance().getOaid();
        assertNotNull(oaid);
        assertEquals(oaid, DeviceIdentity.getId());
        assertEquals("0", ConfigManager.getInstance().getConfig().getIs_majia());
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(0).msg.startsWith("sign-in"));
        // The splash ad shows and holds the launch until it is skipped.
        assertEquals(1, activity.splashContainer.getChildCount());
        assertFalse(activity.launched);
        assertNull(nextStarted());
        waitFor(() -> TestSupport.reports().stream().anyMatch(r -> r.startsWith("report/ad") && r.contains("887001")));

        find(activity.splashContainer, "跳过").performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        activity.onResume();
        activity.onTimeOut();
        assertNull(nextStarted());
    }

    @Test
    public void theAdTimerEndsTheSplashAndAClickWaitsForTheReturn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        StartActivity activity = TestSupport.launch(StartActivity.class, null);
        waitFor(() -> activity.accountInitialized && activity.splashContainer != null);
        find(activity.splashContainer, "穿山甲 887001").performClick();
        assertTrue(activity.adClicked);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertTrue(activity.launched);
    }

    @Test
    public void configFailureOffersARetryThatLoadsAgain() throws Exception {
        TestSupport.stopServer();
        StartActivity activity = TestSupport.launch(StartActivity.class, null);
        activity.initAnalytics();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接失败", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("配置加载失败（-1）"));
        assertFalse(activity.configLoaded);

        TestSupport.startServer();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.configLoaded);
    }

    @Test
    public void refusedAccountOffersARetry() {
        TestSupport.loadConfig();
        StartActivity activity = TestSupport.launch(StartActivity.class, null);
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
        config.remove("ad_config");
        StartActivity activity = TestSupport.launch(StartActivity.class, null);
        activity.showConfig(TestSupport.useConfig(config));
        assertTrue(activity.adFinished);
        assertFalse(activity.launched);
        waitFor(() -> activity.launched);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aMajiaConfigOpensTheGamePage() throws Exception {
        JsonObject config = TestSupport.serverConfig();
        config.addProperty("is_majia", "1");
        config.remove("ad_config");
        StartActivity activity = TestSupport.launch(StartActivity.class, null);
        activity.showConfig(TestSupport.useConfig(config));
        waitFor(() -> activity.launched);
        Intent intent = nextStarted();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
