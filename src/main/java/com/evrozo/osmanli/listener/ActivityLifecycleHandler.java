/*
 * Tells the application when the app as a whole goes to the background or comes back, using checks
 * posted to the main looper with a 2000 ms delay. Each pause schedules a background check and each
 * resume a foreground check, first cancelling whichever check is still pending. So moving from one
 * activity to the next within the delay produces no callback.
 */
package com.evrozo.osmanli.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.evrozo.osmanli.DefaultApplication;

public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private final DefaultApplication application;
    /**
     * Set on resume and cleared on pause; null means no activity is resumed.
     */
    private Activity currentActivity;

    private BackgroundCheckTask backgroundCheck;
    private ForegroundCheckTask foregroundCheck;
    /**
     * Null until the first check runs; the foreground check treats null like being in the
     * background.
     */
    private Boolean inBackground;

    public ActivityLifecycleHandler(DefaultApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Cancelling only sets a flag, so the posted runnable still runs later but returns at
        // once.
        if (backgroundCheck != null)
            backgroundCheck.cancel();
        if (foregroundCheck != null)
            foregroundCheck.cancel();

        foregroundCheck = new ForegroundCheckTask();
        new Handler(Looper.getMainLooper()).postDelayed(
                foregroundCheck, 2000);

        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only the matching activity is cleared, so a late pause of an older activity cannot wipe
        // a newer one.
        if (activity == currentActivity) {
            currentActivity = null;
        }

        if (backgroundCheck != null)
            backgroundCheck.cancel();
        if (foregroundCheck != null)
            foregroundCheck.cancel();

        backgroundCheck = new BackgroundCheckTask();
        new Handler(Looper.getMainLooper()).postDelayed(
                backgroundCheck, 2000);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private class BackgroundCheckTask implements Runnable {
        private boolean cancelled = false;

        void cancel() {
            cancelled = true;
        }

        public final void run() {
            if (cancelled) {
                return;
            }

            // Example: pressing Home pauses the last activity and nothing resumes within 2000 ms,
            // so this runs once.
            if (currentActivity == null) {
                ActivityLifecycleHandler.this.inBackground = true;
                application.onAppEnterBackground();
            }
        }
    }

    private class ForegroundCheckTask implements Runnable {
        private boolean cancelled = false;

        void cancel() {
            cancelled = true;
        }

        public final void run() {
            if (cancelled) {
                return;
            }

            if (inBackground == null || Boolean.TRUE.equals(inBackground)) {
                ActivityLifecycleHandler.this.inBackground = false;
                application.onAppEnterForeground();
            }
        }
    }
}
