/*
 * Shared setup and helpers for the Robolectric tests. A static StubServer listens on the port of
 * the server_url resource, so HttpManager's requests reach it, and it stays up across tests unless
 * stopServer is called. waitFor is the core loop: requests run on RxJava io threads and post their
 * results to the paused main looper, so a test must both sleep and idle the looper until the state
 * it expects appears. The find helpers search view trees by exact text and back most assertions.
 */
package com.android.media;

import static org.robolectric.Shadows.shadowOf;

import app.core.common.service.manager.AppConfigLoader;
import app.core.common.service.manager.ConfigManager;
import app.core.common.util.AppContext;
import app.core.module.user.manager.UserStateObservable;
import app.identity.device.store.core.DeviceIdentity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.media.comment.bean.AppConfigBean;
import com.consistent.translator.plume.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StubServer;

/** The server stand-in on the app's base URL, and steps that the tests share. */
public final class TestSupport {

    /**
     * Static so one server serves every test in the JVM; null means it is stopped.
     */
    private static StubServer server;

    /** Before each test: the server is up and no screen of an earlier test observes the managers. */
    public static void setUp() throws Exception {
        // Must come first, because HttpManager reads the server URL through AppContext.
        AppContext.set(RuntimeEnvironment.getApplication());
        DeviceIdentity.setId("test-device");
        // The managers are process-wide singletons, so observers registered by screens of earlier
        // tests would otherwise still receive config and user changes.
        ConfigManager.getInstance().deleteObservers();
        UserStateObservable.getInstance().deleteObservers();
        startServer();
    }

    public static void startServer() throws Exception {
        if (server == null) {
            // Starts only once; a second call while the server runs does nothing.
            server = StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        }
    }

    public static void stopServer() {
        server.stop();
        // Clearing the field lets startServer start a fresh server, as the retry tests do.
        server = null;
    }

    public static List<String> reports() {
        // Each entry holds the path and the JSON body, e.g. "report/video
        // {\"scene\":0,\"data_type\":\"friend\"}".
        return server.reports();
    }

    /** Loads the server's config the way the app does. */
    public static void loadConfig() {
        AppConfigLoader.getInstance().load();
        // A non-null tabs field marks that the loaded config has arrived.
        waitFor(() -> ConfigManager.getInstance().getConfig().getTabs() != null);
    }

    /** The server's config, for a test to change and store with useConfig. */
    public static JsonObject serverConfig() throws Exception {
        // A relative path, resolved against the working directory the tests run in.
        String json = new String(Files.readAllBytes(Paths.get("stubs/standin/server/data.json")), "UTF-8");
        // The file holds a {host} placeholder, replaced with the server URL so links in the config
        // point at the running server.
        return JsonParser.parseString(json.replace("{host}", RuntimeEnvironment.getApplication().getString(R.string.server_url)))
                .getAsJsonObject().getAsJsonObject("config");
    }

    public static AppConfigBean useConfig(JsonObject config) {
        AppConfigBean bean = new Gson().fromJson(config, AppConfigBean.class);
        // Setting the config through ConfigManager notifies its observers, so open screens react
        // as they would to a fresh load.
        ConfigManager.getInstance().setConfig(bean);
        return bean;
    }

    /** Runs the main looper, its clock moving on in small steps, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Runs at most 1500 rounds of 10 ms looper time plus a 10 ms sleep, about 15 s of looper
        // time, before failing.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 1500) {
                throw new AssertionError("timed out");
            }
            // Advances the paused looper's clock, running posted tasks and delayed timers that
            // fall due in that span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // Real time lets io-thread requests finish and post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs tasks the activity posted during setup before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next activity that the app started: its intent, checked to be for type. */
    public static Intent started(Class<?> type) {
        // Takes the intent off Robolectric's queue, so each call to started consumes one start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Waits for the ad stand-in's dialog and skips the ad. */
    public static void skipAd() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog(), "跳过") != null);
        find(ShadowDialog.getLatestDialog(), "跳过").performClick();
    }

    public static TextView find(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    /** The first shown text view under root with this text. */
    public static TextView find(View root, String text) {
        // A hidden view hides its whole subtree from the search.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text, not a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
