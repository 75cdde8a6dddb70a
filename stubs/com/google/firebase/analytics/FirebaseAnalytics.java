/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served by Maven Central here; it
 * reports to Google's servers). Keeps the screens and events the app reports in memory and writes them to the log.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** What was reported, newest last: "screen NAME" or "event NAME". */
    public final List<String> reported = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        report("screen " + screenName);
    }

    public void logEvent(String name, Bundle params) {
        report("event " + name);
    }

    private synchronized void report(String what) {
        reported.add(what);
        Log.i("FirebaseAnalytics", what);
    }
}
