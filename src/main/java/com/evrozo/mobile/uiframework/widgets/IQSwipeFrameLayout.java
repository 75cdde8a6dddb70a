/*
 * A frame layout that watches every touch passing through it for a horizontal fling and reports
 * the fling's direction to a listener. dispatchTouchEvent hands each event to a gesture detector
 * before normal dispatch, so children still receive their touches. The detector's onFling checks
 * vertical drift, horizontal distance and horizontal speed against dp thresholds converted to
 * pixels. It then calls the listener given to setIqSwipeFrameListener, if one is set. The listener
 * can be set or replaced at any time; with none set, flings are only logged.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

public class IQSwipeFrameLayout extends FrameLayout {

    private GestureDetectorCompat gestureDetector;

    /**
     * Multiplies by the screen density and truncates to int: 120 dp at density 2.0 gives 240 px,
     * and at density 2.75 it gives 330 px.
     */
    private int dpToPx(float dp){
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    public IQSwipeFrameLayout(@NonNull Context context) {
        super(context);
        initGestureDetector();
    }

    public IQSwipeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public IQSwipeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetector();
    }

    public IQSwipeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initGestureDetector();
    }

    /**
     * Each constructor calls this after super, so the detector exists once construction finishes.
     * Only onDown and onFling do anything; the other callbacks are empty.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The detector's return value is discarded in dispatchTouchEvent, which returns
                // super's result instead, so this true does not claim the touch.
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.i("motion", "onFling has been called!");
                // All three limits are in dp and go through dpToPx on each fling, so they scale
                // with the screen.
                final int SWIPE_MIN_DISTANCE = 120;
                final int SWIPE_MAX_OFF_PATH = 250;
                final int SWIPE_THRESHOLD_VELOCITY = 200;
                try {
                    // A fling that drifts too far vertically is ignored. At density 2 the limit is
                    // 500 px, so a fling from y=100 to y=700 is dropped before the direction
                    // checks.
                    if (Math.abs(e1.getY() - e2.getY()) > dpToPx(SWIPE_MAX_OFF_PATH)) {
                        return false;
                    }
                    // right to left swipe
                    if (e1.getX() - e2.getX() > dpToPx(SWIPE_MIN_DISTANCE)
                            && Math.abs(velocityX) > dpToPx(SWIPE_THRESHOLD_VELOCITY)) {
                        // e1 is the down event and e2 the last one, so a positive e1.x - e2.x
                        // means leftward motion. At density 2, a fling from x=600 to x=300 covers
                        // 300 px, more than 240, and also needs |velocityX| above 400 px/s.
                        Log.i("motion", "Right to Left");
                        if (listener != null) {
                            listener.onSwipedRightToLeft();
                        }
                    } else if (e2.getX() - e1.getX() > dpToPx(SWIPE_MIN_DISTANCE)
                            && Math.abs(velocityX) > dpToPx(SWIPE_THRESHOLD_VELOCITY)) {
                        // Mirror of the branch above: e2 lies more than the minimum distance to
                        // the right of e1, and the same speed rule applies.
                        Log.i("motion", "Left to Right");
                        if (listener != null) {
                            listener.onSwipedLeftToRight();
                        }
                    }
                } catch (Exception e) {
                }
                // The result is always false, whichever branch runs, so nothing here marks the
                // touch as consumed.
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before any child handles it, and its result is ignored.
        // super decides whether the touch is consumed, so the children's behaviour is unchanged.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Null until setIqSwipeFrameListener is called; onFling checks for null before each callback.
     */
    private IQSwipeFrameListener listener;

    public void setIqSwipeFrameListener(IQSwipeFrameListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the direction of each fling that passes the distance, drift and speed checks.
     */
    public interface IQSwipeFrameListener {
        void onSwipedRightToLeft();

        void onSwipedLeftToRight();
    }

}
