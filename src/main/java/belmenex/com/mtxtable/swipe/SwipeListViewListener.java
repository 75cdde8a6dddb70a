package belmenex.com.mtxtable.swipe;

import android.widget.AbsListView;

/**
 * Callbacks from a swipe list for opening and closing rows, clicks on the front and back views,
 * dismissals, choice mode and scrolling. Positions refer to the backing data set, not to the
 * visible child views.
 */
public interface SwipeListViewListener {

    /**
     * Called when the view is opened
     *
     * @param position Position of the item in the backing data set
     * @param toRight  True if the view moves to right
     */
    void onOpened(int position, boolean toRight);

    /**
     * Called when the view starts to open
     *
     * @param position Position of the item in the backing data set
     * @param action   Swipe action
     * @param toRight  True if it is moving to right
     */
    void onStartOpen(int position, int action, boolean toRight);

    /**
     * Called on first item.
     */
    void onFirstListItem();

    /**
     * Called on last item.
     */
    void onLastListItem();

    /**
     * Called when the view is closed
     *
     * @param position Position of the item in the backing data set
     * @param fromRight True if the view moves from right
     */
    void onClosed(int position, boolean fromRight);

    /**
     * Called when the view starts to close
     *
     * @param position Position of the item in the backing data set
     * @param toRight True if it is moving to right
     */
    void onStartClose(int position, boolean toRight);

    /**
     * Called when a click occurs on the back view
     *
     * @param position Position of the item in the backing data set
     */
    void onClickBackView(int position);

    /**
     * Called when a click occurs on the front view
     *
     * @param position Position of the item in the backing data set
     */
    void onClickFrontView(int position);

    /**
     * Called when view is dismissed
     *
     * @param reverseSortedPositions All dismissed positions
     */
    void onDismiss(int[] reverseSortedPositions);

    /**
     * Called when user is moving his finger
     *
     * @param position Position of the item in the backing data set
     * @param x        Current position X
     */
    void onMove(int position, float x);

    /**
     * Get the swipe mode for an item
     *
     * @param position Position of the item in the backing data set
     */
    int onChangeSwipeMode(int position);

    /**
     * Triggered with the choice mode is CHOICE_MODE_MULTIPLE or CHOICE_MODE_MULTIPLE_MODAL is onChoiceStarted
     */
    void onChoiceStarted();

    /**
     * Triggered with the choice mode is CHOICE_MODE_MULTIPLE or CHOICE_MODE_MULTIPLE_MODAL is onChoiceEnded
     */
    void onChoiceEnded();

    /**
     * Triggered with the choice mode is CHOICE_MODE_MULTIPLE or CHOICE_MODE_MULTIPLE_MODAL is onChoiceChanged
     */
    void onChoiceChanged(int position, boolean selected);

    /**
     * When the user changes the list, it must call this method
     */
    void onListChanged();

    /**
     * Takes the same parameters as AbsListView.OnScrollListener.onScroll: the first visible item,
     * the number of visible items and the total item count.
     */
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    /**
     * Takes the same parameters as AbsListView.OnScrollListener.onScrollStateChanged.
     */
    void onScrollStateChanged(AbsListView view, int scrollState);
}
