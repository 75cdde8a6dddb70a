/*
 * A ScrollView that steps aside during a swipe: after setSwipeState(true) it neither intercepts
 * nor handles touches, so they go to its children. The same state is forwarded to the nearest
 * ancestor that is itself a SwipeViewContainer. That ancestor is found by walking up the parents
 * whenever the view is sized with a non-zero width.
 */
package com.evrozo.mobile.uiframework.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.evrozo.mobile.uiframework.widgets.MtxSwipeView;
import com.evrozo.mobile.uiframework.widgets.MtxSwipeView.SwipeViewContainer;

public class MtxScrollView extends ScrollView implements MtxSwipeView.SwipeViewContainer {

    public MtxScrollView(Context context) {
        super(context);
    }

    public MtxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MtxScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SwipeViewContainer swipeContainer;
    private boolean swipeState = false;

    /**
     * Recurses up the parent chain and keeps the first SwipeViewContainer it finds; reaching a
     * null parent returns and leaves swipeContainer as it was.
     */
    void findSwipeContainer(ViewParent viewParent) {

        if (viewParent == null) {

            return;
        }

        if (viewParent instanceof SwipeViewContainer) {

            swipeContainer = (SwipeViewContainer) viewParent;

            return;
        }

        findSwipeContainer(viewParent.getParent());

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only a non-zero width starts the search, and it runs again on each later such size
        // change, which may replace the stored container.
        if (w > 0) {

            findSwipeContainer(getParent());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false keeps the ScrollView from taking over a drag that the swipe is using.
        if (swipeState) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (swipeState) {
            return false;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void setSwipeState(boolean state) {

        swipeState = state;

        // Until a container has been found, the state is kept only in this view.
        if (swipeContainer != null) {
            swipeContainer.setSwipeState(state);
        }
    }

    @Override
    public MtxSwipeView getActiveSwipeView() {
        return null;
    }

    @Override
    public void setSActiveSwipeView(MtxSwipeView swipeView) {

    }
}
