/*
 * Tracks one gesture at a time through down, move, and up or cancel, using downX, downPosition and
 * downView. A move past the slop in an allowed direction starts a swipe, during which the row's
 * front view follows the finger, clamped to its back view's width. On release the gesture either
 * records the row in openPosition and openOffset or animates it back through close(). Every
 * transition is reported to the listener.
 */
package belmenex.com.mtxtable.swipe;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Vector;

import belmenex.com.mtxtable.ColumnData;
import belmenex.com.mtxtable.R;

/**
 * Follows a finger across a row of a SwipeListView. A sideways move beyond the touch slop slides
 * the row's front view; on release past a third of its back view the row stays open (its buttons
 * show), else it slides back. One row is open at a time; a new touch on another row closes it.
 * Only rows that have data in the data vector can open.
 */
public class SwipeListViewTouchListener implements View.OnTouchListener {

    private final ListView listView;
    private final int slop;
    private int swipeMode = SwipeListView.SWIPE_MODE_BOTH;
    /**
     * The no-op default lets the callbacks run without a null check before
     * setSwipeListViewListener is called.
     */
    private SwipeListViewListener listener = new BaseSwipeListViewListener();
    /**
     * While this vector is empty, canSwipe rejects every position below the header count plus
     * zero.
     */
    private Vector<ColumnData> dataVector = new Vector<>();

    private float downX;
    private int downPosition = ListView.INVALID_POSITION;
    private View downView;
    private boolean swiping;
    /**
     * Set to INVALID_POSITION when no row is open. openOffset is the signed translation of the
     * open row, positive when it opened to the right.
     */
    private int openPosition = ListView.INVALID_POSITION;
    private float openOffset;

    SwipeListViewTouchListener(ListView listView) {
        this.listView = listView;
        // The slop is the platform's distance in pixels that a finger must move before a drag
        // counts as a swipe.
        this.slop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    void setSwipeListViewListener(SwipeListViewListener listener) {
        this.listener = listener;
    }

    public void setDataVector(Vector<ColumnData> dataVector) {
        this.dataVector = dataVector;
    }

    private static View front(View row) {
        View front = row.findViewById(R.id.itemLL);
        // If the row has no itemLL, the whole row slides.
        return front != null ? front : row;
    }

    /** How far a row opens: the width of the back view's shown buttons, else half the row. */
    private static float backWidth(View row) {
        View back = row.findViewById(R.id.backLL);
        float width = 0;
        if (back instanceof ViewGroup) {
            ViewGroup buttons = (ViewGroup) back;
            for (int i = 0; i < buttons.getChildCount(); i++) {
                if (buttons.getChildAt(i).getVisibility() == View.VISIBLE) {
                    width += buttons.getChildAt(i).getWidth();
                }
            }
        }
        // Example: visible buttons 80 px and 120 px wide give 200. With no visible buttons, a 1080
        // px row opens 540 px.
        return width > 0 ? width : row.getWidth() / 2f;
    }

    void reloadSwipeStateInView(View row, int position) {
        // Recycled views keep their old translation, so every reused row is reset here to either
        // the open offset or 0.
        front(row).setTranslationX(position == openPosition ? openOffset : 0);
    }

    private boolean canSwipe(int position, float dx) {
        int mode = listener.onChangeSwipeMode(position);
        if (mode == SwipeListView.SWIPE_MODE_DEFAULT) {
            mode = swipeMode;
        }
        // Positions count header views. Example: with one header and three data rows, positions 1
        // to 3 pass and position 4 gives 3 < 3, which is false.
        boolean rowHasData = position - listView.getHeaderViewsCount() < dataVector.size();
        return rowHasData && (mode == SwipeListView.SWIPE_MODE_BOTH
                || (mode == SwipeListView.SWIPE_MODE_LEFT && dx < 0)
                || (mode == SwipeListView.SWIPE_MODE_RIGHT && dx > 0));
    }

    private void close() {
        if (openPosition == ListView.INVALID_POSITION) {
            return;
        }
        int position = openPosition;
        openPosition = ListView.INVALID_POSITION;
        // getChildAt returns null when the open row is scrolled off screen. In that case nothing
        // animates, but onClosed still fires.
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (row != null) {
            listener.onStartClose(position, openOffset > 0);
            front(row).animate().translationX(0);
        }
        listener.onClosed(position, openOffset > 0);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                // pointToPosition returns INVALID_POSITION when the touch is not on a row, and
                // downView stays null for such a gesture.
                downPosition = listView.pointToPosition((int) event.getX(), (int) event.getY());
                downView = downPosition == ListView.INVALID_POSITION ? null : listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
                swiping = false;
                // Touching another row or empty space closes the open row, which keeps at most one
                // row open.
                if (downPosition != openPosition) {
                    close();
                }
                // Returning false leaves the down event to the list, so scrolling and item clicks
                // still work.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (downView == null) {
                    return false;
                }
                float dx = event.getX() - downX;
                // The sign of the first move beyond the slop decides whether canSwipe allows the
                // gesture.
                if (!swiping && Math.abs(dx) > slop && canSwipe(downPosition, dx)) {
                    swiping = true;
                    // This stops the list and its parents from taking the gesture back as a
                    // scroll.
                    listView.requestDisallowInterceptTouchEvent(true);
                    listener.onStartOpen(downPosition, MotionEvent.ACTION_MOVE, dx > 0);
                }
                if (swiping) {
                    float limit = backWidth(downView);
                    float start = downPosition == openPosition ? openOffset : 0;
                    // The move starts from the row's open offset if it is already open. Example: a
                    // row open at -200 with dx of +50 gives -150, clamped to plus or minus the
                    // back width.
                    float x = Math.max(-limit, Math.min(limit, start + dx));
                    front(downView).setTranslationX(x);
                    listener.onMove(downPosition, x);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!swiping) {
                    // A release without a swipe is a tap: on the open row it counts as a back-view
                    // click, otherwise a front-view click. A cancel gives no click.
                    if (downView != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (downPosition == openPosition) {
                            listener.onClickBackView(downPosition);
                        } else {
                            listener.onClickFrontView(downPosition);
                        }
                    }
                    return false;
                }
                swiping = false;
                View front = front(downView);
                float limit = backWidth(downView);
                // Example: with a back width of 200 px, the row must be past about 66.7 px to stay
                // open.
                if (Math.abs(front.getTranslationX()) > limit / 3) {
                    openOffset = front.getTranslationX() > 0 ? limit : -limit;
                    openPosition = downPosition;
                    front.animate().translationX(openOffset);
                    listener.onOpened(downPosition, openOffset > 0);
                } else {
                    // The row is recorded as open at its current offset only so that close()
                    // animates it back and reports the direction from the sign of that offset.
                    openPosition = downPosition;
                    openOffset = front.getTranslationX();
                    close();
                }
                return true;
            }
            default:
                return false;
        }
    }
}
