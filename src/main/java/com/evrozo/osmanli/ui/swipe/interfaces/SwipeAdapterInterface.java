package com.evrozo.osmanli.ui.swipe.interfaces;

/**
 * Every adapter that wants to use SwipeLayout should implement this interface.
 */

public interface SwipeAdapterInterface {

    /**
     * Implementations may return a different layout for each position.
     */
    int getSwipeLayoutResourceId(int position);                  //return the layout resource id of each item's layout.

    /**
     * Spelled with a lowercase "s" in "Dataset", so it is a separate method from
     * RecyclerView.Adapter's notifyDataSetChanged and does not override it.
     */
    void notifyDatasetChanged();

}
