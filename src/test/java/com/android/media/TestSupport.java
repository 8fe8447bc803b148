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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StubServer;

/** The server stand-in on the app's base URL, and steps that the tests share. */
public final class TestSupport {

    private static StubServer server;

    private TestSupport() {
    }

    /** Run before each test: the server is up and no screen of an earlier test observes the managers. */
    public static void setUp() throws Exception {
        AppContext.set(RuntimeEnvironment.getApplication());
        DeviceIdentity.setId("test-device");
        ConfigManager.getInstance().deleteObservers();
        UserStateObservable.getInstance().deleteObservers();
        startServer();
    }

    public static void startServer() throws Exception {
        if (server == null) {
            try {
                server = StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
            } catch (BindException alreadyServed) {
                // another test sandbox of this JVM serves the port
            }
        }
    }

    public static void stopServer() {
        server.stop();
        server = null;
    }

    public static List<String> reports() {
        return server.reports();
    }

    /** Loads the server's config the way the app does. */
    public static void loadConfig() {
        AppConfigLoader.getInstance().load();
        waitFor(() -> ConfigManager.getInstance().getConfig().getTabs() != null);
    }

    /** The server's config, for a test to change and store with useConfig. */
    public static JsonObject serverConfig() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/standin/server/data.json")), StandardCharsets.UTF_8);
        return JsonParser.parseString(json.replace("{host}", RuntimeEnvironment.getApplication().getString(R.string.server_url)))
                .getAsJsonObject().getAsJsonObject("config");
    }

    public static AppConfigBean useConfig(JsonObject config) {
        AppConfigBean bean = new Gson().fromJson(config, AppConfigBean.class);
        ConfigManager.getInstance().setConfig(bean);
        return bean;
    }

    /** Runs the main looper, letting its clock move on in small steps, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity the app started last, launched. */
    public static Activity launchStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the ad stand-in's dialog and skips the ad. */
    public static void skipAd() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "跳过") != null);
        Dialog ad = ShadowDialog.getLatestDialog();
        find(ad.getWindow().getDecorView(), "跳过").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown text view under root whose text is text. */
    public static TextView find(View root, String text) {
        for (TextView view : texts(root)) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    public static List<TextView> texts(View root) {
        List<TextView> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root instanceof TextView) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }
}
