/*
 * Adds optional press-and-hold auto-repeat to a RelativeLayout: while a touch is held,
 * performClick fires again and again, faster the longer the press lasts. A press starts a Timer
 * for the first repeat, and each repeat then schedules the next one. The fields pressed,
 * generation, repeatCount and repeatDelay are shared by the touch handling and those repeat runs.
 * cancelRepeat resets them when the press ends.
 */
package com.evrozo.mobile.uiframework.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class MtxRelativeLayout extends RelativeLayout {

    public MtxRelativeLayout(Context context) {
        super(context);
    }

    public MtxRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MtxRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Off by default; while off, onTouchEvent hands every event to RelativeLayout unchanged.
     */
    private boolean repeatEnabled = false;
    private boolean pressed = false;
    private int repeatCount = 5;
    private long repeatDelay = 250;
    private Timer timer = null;
    /**
     * Press counter that each cancelRepeat bumps, so a repeat run queued for an earlier press sees
     * a different value and stops, even after a new press has set pressed again.
     */
    private int generation = 0;

    /**
     * Repeats clicks while the press lasts. The first run is on the Timer thread and later runs
     * are posted to this view's queue. Each run ends the chain once pressed is false or its press
     * has ended, so ending the press is what stops repeating.
     */
    private class RepeatTask extends TimerTask {
        private final int gen;

        RepeatTask(int gen) {
            this.gen = gen;
        }

        @Override
        public void run() {

            if (pressed && gen == generation) {
                post(MtxRelativeLayout.this::performClick);
                repeatCount--;

                // Every fifth click shortens the gap by 50 ms: after the first 250 ms wait, the
                // first five clicks are 250 ms apart, the next five 200 ms, then 150 and 100, and
                // from then on 50 ms.
                if (repeatCount == 0) {
                    repeatCount = 5;
                    repeatDelay = repeatDelay - 50;

                    if (repeatDelay < 50) {
                        repeatDelay = 50;
                    }
                }

                postDelayed(new RepeatTask(gen), repeatDelay);
            }
        }
    }


    public void setRepeatedClick(boolean enable) {
        repeatEnabled = enable;
    }

    /**
     * Cancelling the Timer drops a first run that has not fired yet; resetting delay and count
     * makes the next press start again from 250 ms.
     */
    private void cancelRepeat() {
        if (timer != null) {
            timer.cancel();
        }

        pressed = false;
        generation++;
        repeatDelay = 250;
        repeatCount = 5;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a clickable view, or one with click listeners, starts repeating; otherwise
            // ACTION_DOWN goes on to RelativeLayout.
            if (isClickable() || hasOnClickListeners()) {
                if (repeatEnabled) {
                    pressed = true;
                    timer = new Timer();
                    // Returning true claims the gesture without passing ACTION_DOWN to
                    // RelativeLayout.
                    timer.schedule(new RepeatTask(generation), 250);
                    return true;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (repeatEnabled) {
                cancelRepeat();
                // The release adds one click of its own on top of any repeats already fired.
                performClick();
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (repeatEnabled) {
                cancelRepeat();
            }
        }

        return super.onTouchEvent(event);
    }
}
