package com.evrozo.osmanli.listener;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/**
 * Watches the physical angle and asks subclasses to switch once the device is held away from the
 * screen's orientation.
 */
public abstract class DeviceOrientationListener extends OrientationEventListener {

    /**
     * Only set by the one-argument constructor and never updated here. With the rate constructor
     * it stays 0, which matches neither branch, so nothing fires.
     */
    private int screenOrientation;
    private int stableCount = 0;

    public DeviceOrientationListener(Context context) {
        super(context);
        screenOrientation = context.getResources().getConfiguration().orientation;
    }

    public DeviceOrientationListener(Context context, int rate) {
        super(context, rate);
    }

    @Override
    public void onOrientationChanged(final int i) {
        // Landscape bands are 81–119 and 241–279 degrees.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            //If Device is landscape
            if ((i > 80 && i < 120) || (i < 280 && i > 240)) {
                //The user holds up the device on landscape for a while
                //Counter is used for eliminate unwanted flipping between landscape and portrait
                stableCount++;
                // Needs five readings in a row inside the band; one reading outside resets the
                // count.
                if (stableCount > 4) {
                    stableCount = 0;
                    switchToLandscape();
                }
            } else {
                stableCount = 0;
            }
        } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) { //If Device is Portrait
            // Upright band is 1–9 or 351–359 degrees. An unknown reading (-1) falls outside and
            // resets the count.
            if ((i > 0 && i < 10) || i > 350) {
                //The user holds up the device on portrait for a while
                //Counter is used for eliminate unwanted flipping between portrait and landscape
                stableCount++;
                if (stableCount > 4) {
                    stableCount = 0;
                    switchToPortrait();
                }
            } else {
                stableCount = 0;
            }

        }
    }

    protected abstract void switchToLandscape();

    protected abstract void switchToPortrait();
}
