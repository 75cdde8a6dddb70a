/*
 * Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android, not served by Maven Central here; it
 * reports to Adjust's servers). Keeps the configuration, the session state and the tracked event tokens in memory
 * and writes them to the log; with no server, no tracking result comes back to the listeners.
 */
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;
    private static final List<String> trackedEvents = new ArrayList<>();

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.w("Adjust", "event " + event.getEventToken() + " before Adjust.onCreate: dropped");
            return;
        }
        trackedEvents.add(event.getEventToken());
        Log.i("Adjust", "event " + event.getEventToken());
    }

    public static synchronized boolean isResumed() {
        return resumed;
    }

    public static synchronized List<String> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }
}
