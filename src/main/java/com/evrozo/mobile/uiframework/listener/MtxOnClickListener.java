/*
 * Filters rapid clicks before calling onSingleClick. A click is dropped if this listener accepted
 * one 500 ms ago or less. It is also dropped while any listener of this type still holds the
 * shared lock, which is released 500 ms after an accepted click.
 */
package com.evrozo.mobile.uiframework.listener;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

public abstract class MtxOnClickListener implements View.OnClickListener {
    /**
     * Static, so one accepted click blocks every MtxOnClickListener until the posted unlock runs.
     */
    private static boolean clickLocked;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long currentClickTime = SystemClock.uptimeMillis();
        long deltaClickTime = currentClickTime - lastClickTime;
        if (deltaClickTime <= 500) {
            // Too fast!
            return;
        } else if (!clickLocked) {
            clickLocked = true;
            lastClickTime = currentClickTime;
            scheduleUnlock();
            onSingleClick(v);
        }
    }

    private static void unlockClick() {
        clickLocked = false;
    }

    private void scheduleUnlock() {
        new Handler().postDelayed(MtxOnClickListener::unlockClick, 500);
    }

    public abstract void onSingleClick(View v);
}
