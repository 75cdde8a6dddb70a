/*
 * Singleton wrapper around PowerManager that reports whether the device is in Doze idle mode,
 * using the Context injected at construction.
 */
package com.evrozo.mobile.framework.helpers;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PowerManagementHelper {
    private Context context;

    @Inject
    public PowerManagementHelper(Context context) {
        this.context = context;
    }


    public boolean isDeviceInSleepMode() {
        // isDeviceIdleMode exists only from API 23, so older releases always report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        boolean isDeviceInSleepMode = false;
        PowerManager powerManager =
            (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A null system service also yields false rather than an exception.
        if (powerManager != null) {
            isDeviceInSleepMode = powerManager.isDeviceIdleMode();
        }
        return isDeviceInSleepMode;
    }
}
