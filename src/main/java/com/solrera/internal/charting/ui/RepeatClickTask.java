/*
 * Clicks the listener's button, then posts itself again on the listener's handler 200 ms later,
 * repeating until removed.
 */
package com.solrera.internal.charting.ui;

class RepeatClickTask implements Runnable {
    final TouchRepeatListener touchListener;

    RepeatClickTask(final TouchRepeatListener touchListener) {
        this.touchListener = touchListener;
    }


    public void run() {
        touchListener.button.performClick();
        touchListener.handler.postDelayed(this, 200);
    }
}
