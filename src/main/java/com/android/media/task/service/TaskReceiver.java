/*
 * Receives broadcast intents and turns qualifying ones into a single tracked event.
 */
package com.android.media.task.service;

import app.core.common.platform.EventTracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

/** Reports each installed package's name. */
public class TaskReceiver extends BroadcastReceiver {

    public static final String EVENT_PACKAGE_ADDED = "package_added";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions, and intents with no data URI, are ignored. For a URI such as
        // package:com.example.app, the scheme-specific part is com.example.app.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null) {
            EventTracker.trackEvent(EVENT_PACKAGE_ADDED,
                    Collections.singletonMap("package", intent.getData().getSchemeSpecificPart()));
        }
    }
}
