/*
 * Base ListView adapter that pairs the list handling of GeneralBaseAdapter with a row layout given
 * at construction.
 */
package com.evrozo.osmanli.ui.adapters.abstractt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseListViewAdapter<W> extends GeneralBaseAdapter<W> {

    protected Integer rowLayoutId;

    public BaseListViewAdapter(Activity activity, List<W> list, Integer rowLayout) {
        super(activity, list);
        this.rowLayoutId = rowLayout;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int index, View convertView, ViewGroup viewGroup) {
        // Ignores convertView and inflates a new, unbound row of rowLayoutId on every call.
        return this.layoutInflater.inflate(this.rowLayoutId, viewGroup, false);
    }
}
