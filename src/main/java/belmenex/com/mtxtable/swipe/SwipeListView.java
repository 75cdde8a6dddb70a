package belmenex.com.mtxtable.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * Expandable list whose rows slide sideways under a finger: the row's front view (R.id.itemLL)
 * moves aside and uncovers its back view (R.id.backLL) with the row's buttons. The swipe mode says
 * which way rows may open.
 */
public class SwipeListView extends ExpandableListView {

    public static final int SWIPE_MODE_DEFAULT = -1;
    public static final int SWIPE_MODE_NONE = 0;
    public static final int SWIPE_MODE_BOTH = 1;
    public static final int SWIPE_MODE_RIGHT = 2;
    public static final int SWIPE_MODE_LEFT = 3;

    private final SwipeListViewTouchListener touchListener;

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchListener = new SwipeListViewTouchListener(this);
    }

    public void setSwipeMode(int swipeMode) {
        touchListener.setSwipeMode(swipeMode);
    }

    public void setSwipeListViewListener(SwipeListViewListener swipeListViewListener) {
        touchListener.setSwipeListViewListener(swipeListViewListener);
    }

    public SwipeListViewTouchListener getTouchListener() {
        return touchListener;
    }

    /**
     * Puts a row view handed out again by the adapter in the state of its new position: open only
     * if that position is the open one.
     */
    public void recycle(View convertView, int position) {
        touchListener.reloadSwipeStateInView(convertView, position);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // once a sideways move starts, the list hands the gesture to the touch listener
        return touchListener.onTouch(this, ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchListener.onTouch(this, ev) || super.onTouchEvent(ev);
    }
}
