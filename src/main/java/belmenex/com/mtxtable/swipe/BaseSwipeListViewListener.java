/*
 * Implements every SwipeListViewListener callback as a no-op, so a subclass overrides only the
 * events it cares about. The touch listener installs an instance of this class as its default
 * listener.
 */
package belmenex.com.mtxtable.swipe;

import android.widget.AbsListView;

/**
 * Does nothing on every swipe event, so a caller overrides only the events it needs.
 */
public class BaseSwipeListViewListener implements SwipeListViewListener {

    @Override
    public void onOpened(int position, boolean toRight) {
    }

    @Override
    public void onStartOpen(int position, int action, boolean toRight) {
    }

    @Override
    public void onFirstListItem() {
    }

    @Override
    public void onLastListItem() {
    }

    @Override
    public void onClosed(int position, boolean fromRight) {
    }

    @Override
    public void onStartClose(int position, boolean toRight) {
    }

    @Override
    public void onClickBackView(int position) {
    }

    @Override
    public void onClickFrontView(int position) {
    }

    @Override
    public void onDismiss(int[] reverseSortedPositions) {
    }

    @Override
    public void onMove(int position, float x) {
    }

    @Override
    public int onChangeSwipeMode(int position) {
        // SWIPE_MODE_DEFAULT tells SwipeListViewTouchListener.canSwipe to fall back to the
        // list-wide mode from setSwipeMode. A subclass returns another mode to set the direction
        // for a single row.
        return SwipeListView.SWIPE_MODE_DEFAULT;
    }

    @Override
    public void onChoiceStarted() {
    }

    @Override
    public void onChoiceEnded() {
    }

    @Override
    public void onChoiceChanged(int position, boolean selected) {
    }

    @Override
    public void onListChanged() {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
