/*
 * The surface's translationX holds the slide position, between 0 and minus the width of the first
 * child. onInterceptTouchEvent watches each gesture and takes it over once it is mostly
 * horizontal; onTouchEvent then moves the surface with the finger and on release settles it
 * through open or close. Those two are the only places that change opened and call the listeners,
 * and they set the translation at once, with no animation.
 */
package com.evrozo.osmanli.ui.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose surface (the last child) slides left to show the actions under it (the first
 * child). A horizontal drag past half the actions' width opens it, anything less closes it.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    /**
     * Listeners are called in the order they were added; adding the same one twice calls it twice.
     */
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private boolean swipeEnabled = true;
    private boolean opened;
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * The surface's translation at touch down, so a drag continues from where the surface was,
     * open or closed.
     */
    private float startTranslation;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        // Disabling closes the row at once, and open refuses to run while swiping is disabled.
        if (!swipeEnabled) {
            close();
        }
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        View surface = getSurfaceView();
        if (surface == null || !swipeEnabled) {
            return;
        }
        // marked open before the listeners hear it, so one that opens this row again does not start it again
        boolean wasOpened = opened;
        opened = true;
        if (!wasOpened) {
            // Each loop runs over a copy, so a listener may add or remove listeners during its
            // callback.
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                l.onStartOpen(this);
            }
        }
        // Example: actions 120 px wide give a translation of -120. This runs even when already
        // open, which snaps a partly dragged surface back to fully open.
        surface.setTranslationX(-getDragDistance());
        if (!wasOpened) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                l.onOpen(this);
            }
        }
    }

    public void close() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        // Listeners hear only a real change, but the translation below is reset either way, which
        // snaps back a surface dragged partway from closed.
        if (opened) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                l.onStartClose(this);
            }
        }
        surface.setTranslationX(0);
        if (opened) {
            // opened turns false after onStartClose and before onClose.
            opened = false;
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                l.onClose(this);
            }
        }
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int getDragDistance() {
        // With fewer than two children the distance is 0, so open moves nothing.
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                startTranslation = getSurfaceView().getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Example: with a slop of 8, dx 12 and dy 5 start a drag; dx 12 and dy 15 do not,
                // leaving a vertical scroll to the parent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Keeps a scrolling parent such as a ListView from taking the rest of this
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // True from the move that starts a drag, after which the gesture goes to onTouchEvent;
        // each ACTION_DOWN resets it.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = getSurfaceView().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset is clamped to [-width, 0]. Example with width 120: open at -120 and a
                // finger moving +50 gives -70; moving -30 stays at -120; from closed, moving +40
                // stays at 0.
                float translation = Math.max(-getDragDistance(), Math.min(0, startTranslation + ev.getX() - downX));
                getSurfaceView().setTranslationX(translation);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Past half the actions' width it opens. Example with width 120: -70 is 70 > 60,
                // so it opens; -50 closes.
                if (-getSurfaceView().getTranslationX() > getDragDistance() / 2f) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
