/*
 * Page view that keeps an optional list of indicator views in step with the current page and lets
 * a pluggable interceptor take over touch handling. The constructor registers its own page change
 * listener with the base class. setOnPageChangeListener is overridden to store the caller's
 * listener, and the internal listener forwards every callback to it, updating the indicators first
 * on page selection. Page changes made through either setCurrentItem variant also update the
 * indicators.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class IndicatorViewPager extends ViewPager {
    public List<View> indicators;
    /**
     * When set, the interceptor is consulted before the base class in both touch paths, and a true
     * result consumes the event.
     */
    public TouchInterceptor touchInterceptor;
    // Need to save the one and only page change listener
    public OnPageChangeListener pageChangeListener;

    public IndicatorViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int scrollState) {
                if (IndicatorViewPager.this.pageChangeListener != null) IndicatorViewPager.this.pageChangeListener.onPageScrollStateChanged(scrollState);
            }

            @Override
            public void onPageScrolled(int position, float off, int offPixels) {
                if (IndicatorViewPager.this.pageChangeListener != null) IndicatorViewPager.this.pageChangeListener.onPageScrolled(position, off, offPixels);
            }

            @Override
            public void onPageSelected(int page) {
                if (IndicatorViewPager.this.indicators != null && !IndicatorViewPager.this.indicators.isEmpty()) highlightIndicator(page);
                if (IndicatorViewPager.this.pageChangeListener != null) IndicatorViewPager.this.pageChangeListener.onPageSelected(page);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.touchInterceptor != null && this.touchInterceptor.shouldIntercept(ev)) return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.touchInterceptor != null && this.touchInterceptor.handleTouchEvent(ev)) return true;
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        if (this.indicators != null && !this.indicators.isEmpty()) highlightIndicator(item);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Nothing is registered with the base class, so the listener installed in the constructor
        // stays the only one there.
        this.pageChangeListener = listener;
    }

    /**
     * Gives every indicator the invisible presence icon, then gives the one at index the online
     * icon. The index must lie within the indicators list, so the list needs one view per page.
     */
    public final void highlightIndicator(int index) {
        for (View indicator : this.indicators)
            indicator.setBackgroundResource(android.R.drawable.presence_invisible);

        this.indicators.get(index).setBackgroundResource(android.R.drawable.presence_online);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        if (this.indicators != null && !this.indicators.isEmpty()) highlightIndicator(item);
    }

    public static interface TouchInterceptor {
        public abstract boolean handleTouchEvent(MotionEvent event);

        public abstract boolean shouldIntercept(MotionEvent event);
    }

}
