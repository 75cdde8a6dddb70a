/*
 * Abstract base for swipe list adapters. It keeps items in a list, answers count, item and id from
 * that list, and returns one swipe layout id for every position.
 */
package com.evrozo.osmanli.ui.adapters;

import android.app.Activity;

import com.evrozo.osmanli.ui.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MTXSwipeListViewBaseAdapter<W> extends BaseSwipeAdapter {

    /**
     * Starts empty so a null list from either constructor still gives a usable empty list; a
     * non-null list is kept by reference.
     */
    protected List<W> dataArrayList = new ArrayList<>();

    protected Activity activity;

    private final int swipeLayoutResourceId;

    public MTXSwipeListViewBaseAdapter(Activity activity, int swipeLayoutResourceId) {

        this(activity, null, swipeLayoutResourceId);
    }

    @Override
    public int getCount() {

        return dataArrayList.size();
    }

    @Override
    public W getItem(int i) {

        return dataArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {

        // Ids are positions, so an item's id changes when items before it are added or removed.
        return i;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {

        return swipeLayoutResourceId;
    }

    public MTXSwipeListViewBaseAdapter(Activity activity, ArrayList<W> arrayList, int swipeLayoutResourceId) {

        this.activity = activity;

        if (null != arrayList) {

            this.dataArrayList = arrayList;
        }

        this.swipeLayoutResourceId = swipeLayoutResourceId;
    }
}
