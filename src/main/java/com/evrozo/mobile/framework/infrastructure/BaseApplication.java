/*
 * Holds process-wide framework state. onCreate stores the running instance in a static field, and
 * the static accessors forward to the abstract getters a concrete application supplies, so callers
 * need no Context. The static fields activityVisible and pauseReason are written by BaseActivity
 * on pause and resume and read in its onStop to decide whether the app went to the background. The
 * injected CustomDispatchingAndroidInjector is returned both as the Dagger injector and as the
 * custom one.
 */
package com.evrozo.mobile.framework.infrastructure;

import android.app.Application;

import com.evrozo.mobile.framework.data.storage.DBStorage;
import com.evrozo.mobile.framework.data.storage.FileStorage;
import com.evrozo.mobile.framework.data.storage.KeyValueStorage;
import com.evrozo.mobile.framework.data.storage.TtlKeyValueStorage;
import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;
import com.evrozo.mobile.framework.di.HasCustomAndroidInjector;

import dagger.android.AndroidInjector;

import javax.inject.Inject;

public abstract class BaseApplication extends Application implements HasCustomAndroidInjector {
    /**
     * Null until onCreate runs, so each static accessor that forwards through it throws
     * NullPointerException if called earlier.
     */
    private static BaseApplication instance;
    /**
     * Shared by all activities: any pause sets it false and any resume sets it true, so it
     * reflects the latest of those calls.
     */
    private static boolean activityVisible;
    /**
     * Set by BaseActivity on every pause. CONFIGURATION_CHANGE stays until the next pause
     * overwrites it.
     */
    private static PauseReason pauseReason = PauseReason.DEFAULT;

    @Inject
    CustomDispatchingAndroidInjector<Object> androidInjector;

    public static void activityPaused() {
        activityVisible = false;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    protected abstract int getApplicationVersionCode();

    public static int getAppVersion() {
        return instance.getApplicationVersionCode();
    }

    protected abstract String getApplicationVersionName();

    public static String getAppVersionName() {
        return instance.getApplicationVersionName();
    }

    protected abstract Class<? extends ContainerActivity> getContainerActivity();

    public static Class<? extends ContainerActivity> getAppContainerActivity() {
        return instance.getContainerActivity();
    }

    protected abstract Class<? extends BaseActivity> getNotificationActivity();

    public static Class<? extends BaseActivity> getAppNotificationActivity() {
        return instance.getNotificationActivity();
    }

    protected abstract TtlKeyValueStorage getMemoryCacheTtl();

    public static TtlKeyValueStorage getAppMemoryCacheTtl() {
        return instance.getMemoryCacheTtl();
    }

    protected abstract KeyValueStorage getMemoryStorage();

    public static KeyValueStorage getAppMemoryStorage() {
        return instance.getMemoryStorage();
    }

    protected abstract KeyValueStorage getMemoryCache();

    public static KeyValueStorage getAppMemoryCache() {
        return instance.getMemoryCache();
    }

    protected abstract KeyValueStorage getPersistentKeyValueStorage();

    public static KeyValueStorage getAppPersistentKeyValueStorage() {
        return instance.getPersistentKeyValueStorage();
    }

    protected abstract DBStorage getDbStorage();

    public static DBStorage getAppDBStorage() {
        return instance.getDbStorage();
    }

    protected abstract FileStorage getFileStorage();

    public static FileStorage getAppFileStorage() {
        return instance.getFileStorage();
    }

    protected abstract SystemSettings getSystemSettings();

    public static SystemSettings getSettings() {
        return instance.getSystemSettings();
    }

    @Override
    public AndroidInjector androidInjector() {
        return customAndroidInjector();
    }

    public static void setPauseReason(PauseReason pauseReason) {
        BaseApplication.pauseReason = pauseReason;
    }

    public static PauseReason getPauseReason() {
        return pauseReason;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate; the static accessors work from this point on.
        instance = this;
    }

    @Override
    public CustomDispatchingAndroidInjector<Object> customAndroidInjector() {
        return androidInjector;
    }

    /**
     * Why the last activity paused: DEFAULT for ordinary pauses, CONFIGURATION_CHANGE when the
     * activity is being recreated.
     */
    public enum PauseReason {
        DEFAULT,
        CONFIGURATION_CHANGE
    }
}
