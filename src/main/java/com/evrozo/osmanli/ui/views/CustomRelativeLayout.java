/*
 * Records where a touch starts and, while it moves, asks the parent not to intercept whenever the
 * horizontal distance from that start exceeds 14 pixels.
 */
package com.evrozo.osmanli.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout {

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float touchStartX;
    private float currentX;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = ev.getX();
                float SCROLL_THRESHOLD = 14;
                // The flag is recomputed on every move: going from x=100 to 120 (20 > 14) blocks
                // the parent, and drifting back to 110 (10) lets it intercept again.
                getParent().requestDisallowInterceptTouchEvent(Math.abs(currentX - touchStartX) > SCROLL_THRESHOLD);
                break;
        }

        // Whether to intercept is still decided by RelativeLayout; this method only adjusts the
        // parent.
        return super.onInterceptTouchEvent(ev);
    }

}
