/*
 * Turns a held press into repeated clicks. A press schedules RepeatClickTask after 200 ms, and a
 * release or cancel removes it.
 */
package com.solrera.internal.charting.ui;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class TouchRepeatListener implements View.OnTouchListener {
    final Button button;

    TouchRepeatListener(final Button button) {
        this.button = button;
    }

    Handler handler;
    Runnable repeatTask = new RepeatClickTask(this);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // A non-null handler means a repeat is already running, so the extra down is consumed.
            // Returning false otherwise lets the button handle the touch and fire its normal click
            // on release.
            case MotionEvent.ACTION_DOWN: {
                if (handler != null)
                    return true;
                handler = new Handler();
                handler.postDelayed(repeatTask, 200);
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (handler == null)
                    return true;
                // Clearing the handler lets the next press start a fresh repeat.
                handler.removeCallbacks(repeatTask);
                handler = null;
            }
            break;
        }
        return false;
    }

}
