/*
 * Walks the app screen by screen under Robolectric. Starting from the launcher intent, it builds
 * each activity, drives the main looper for five seconds and prints the visible texts. It then
 * follows the next activity that screen started, and ends when none was started.
 */
package com.android.media;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: the app under Robolectric, its host, with the server stand-in. It
 * launches the launcher activity, lets each screen run for five seconds, prints what it shows and
 * goes on to the screen it started.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        TestSupport.setUp();
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the start screen does not stop at the permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // The intent names its activity class; asSubclass checks that it is an Activity before
            // Robolectric builds and sets it up.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            long end = System.currentTimeMillis() + 5000;
            // waitFor keeps idling the main looper, so network answers and timers posted during
            // these five wall-clock seconds are handled.
            TestSupport.waitFor(() -> System.currentTimeMillis() > end);
            StringBuilder texts = new StringBuilder();
            collect(screen.getWindow().getDecorView(), texts);
            System.out.println("== " + screen.getClass().getSimpleName() + ":" + texts);
            // Null when the screen started nothing, which ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * Works depth-first and skips invisible views with their children, appending each non-empty
     * text as " [text]".
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
