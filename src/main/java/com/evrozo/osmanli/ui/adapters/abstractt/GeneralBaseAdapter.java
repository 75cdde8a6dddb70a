/*
 * Common base for ListView adapters that keeps the item list, the activity and an inflater built
 * from it. Count, item lookup and ids all come from the list.
 */
package com.evrozo.osmanli.ui.adapters.abstractt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class GeneralBaseAdapter<W> extends BaseAdapter {


    protected List<W> list;
    protected Activity activity;
    protected LayoutInflater layoutInflater;

    protected GeneralBaseAdapter(Activity activity, List<W> list) {
        this.activity = activity;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list is shown as empty, but getItem would still fail on it.
        return list == null ? 0 : list.size();
    }

    @Override
    public W getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across reorders.
        return position;
    }
}
