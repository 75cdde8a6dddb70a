/*
 * Abstract list adapter holding its rows in a mutable list, with add, remove and replace helpers
 * that mostly call notifyDataSetChanged themselves. It also carries display state for subclasses:
 * a number format limited to two fraction digits, a shared date pattern, a currency string and the
 * selected position, whose row gets the theme's selected color. Subclasses supply the views and a
 * filter.
 */
package com.veldefen.ui.views;

import app.util.holder.Converter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import app.chart.plot.ChartView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

abstract public class ListAdapter<T> extends BaseAdapter {
    public final Context mContext;
    public NumberFormat mNumberFormat;
    public static String sDateFormat;
    public String currency;
    /**
     * -1 means no row is selected.
     */
    public int selectedPos;

    public List<T> items;

    static {
        sDateFormat = "dd MMM yyyy kk:mm:ss";
    }


    public ListAdapter(Context context) {
        this.currency = "";
        this.selectedPos = -1;
        this.items = new ArrayList<T>();
        this.mContext = context;
        this.mNumberFormat = NumberFormat.getInstance();
        mNumberFormat.setMaximumFractionDigits(2);
    }

    final public void addItemAndNotifyDataChanged(final T item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    final public void addItemAndNotifyDataChanged(int index, T item) {
        this.items.add(index, item);
        notifyDataSetChanged();
    }

    /**
     * Unlike the other mutators this does not notify, so the caller must call
     * notifyDataSetChanged.
     */
    final public void clearAllItems() {
        this.items.clear();
    }

    final public Context getContext() {
        return this.mContext;
    }

    @Override
    final public int getCount() {
        // items can be null only after setItems or setItemsAndNotifyDataChanged has been given
        // null.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    public String getCurrency() {
        return this.currency;
    }

    @Override
    final public T getItem(final int index) {
        return this.items.get(index);
    }

    final public int getItemPosition(final T item) {
        return this.items.indexOf(item);
    }

    final public List<T> getItems() {
        return this.items;
    }

    public int getSelectedPosition() {
        return this.selectedPos;
    }

    /**
     * Scans from the end, so when several items map to the key only the last one is removed. Keys
     * produced from stored items must be non-null, because equals is called on them. The result
     * tells whether anything was removed.
     */
    final public <KeyType> boolean removeItemAndNotifyDataChanged(final KeyType key, Converter<T, KeyType> converter) {
        for (int i = this.items.size() - 1; i >= 0; i--) {
            if (converter.convert(this.items.get(i)).equals(key)) {
                this.items.remove(i);
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    final public void removeItemAndNotifyDataChanged(final T item) {
        if (this.items.remove(item)) notifyDataSetChanged();
    }

    final public void removeItemsAndNotifyDataChanged() {
        this.items = new ArrayList<T>(0);
        notifyDataSetChanged();
    }

    /**
     * Items with equal converted keys count as the same entry. The first match from the start is
     * replaced in place, keeping its position; otherwise the item is appended.
     */
    final public <KeyType> void replaceOrAddItemAndNotifyDataChanged(final T item, final Converter<T, KeyType> converter) {
        final KeyType key = converter.convert(item);
        for (int i = 0; i < this.items.size(); i++) {
            if (converter.convert(this.items.get(i)).equals(key)) {
                this.items.set(i, item);
                notifyDataSetChanged();
                return;
            }
        }
        addItemAndNotifyDataChanged(item);
    }

    public void setBackground(final int index, final View v) {
        if (v == null) {
            return;
        }
        if (index == this.selectedPos) {
            v.setBackgroundColor(ChartView.getTheme().getColorSelectedState());
        } else {
            v.setBackgroundColor(ChartView.getTheme().getActionBarColor());
        }
    }

    public void setCurrency(final String s) {
        // A null currency is ignored, so currency is never null.
        if (s == null) {
            return;
        }
        this.currency = s;
    }

    final public void setItems(List<T> items) {
        this.items = items;
    }

    final public void setItemsAndNotifyDataChanged(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Repaints only the new and old rows. List children are indexed from the first visible
     * position, e.g. first visible 10 and index 12 gives child 2. Rows off screen and an old value
     * of -1 give a null child, which setBackground ignores.
     */
    public void setSelectedPosition(final int index, ListView list) {
        int old = selectedPos;
        selectedPos = index;

        if (list != null) {
            final int firstVis = list.getFirstVisiblePosition();
            setBackground(selectedPos, list.getChildAt(selectedPos - firstVis));
            setBackground(old, list.getChildAt(old - firstVis));
        }
    }

    public abstract Filter getFilter();

    public void prepareTextView(TextView v, boolean isLast) {
        v.setTextColor(ChartView.getTheme().getNormalFontColor());
        if (isLast)
            v.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    final public long getItemId(int i) {
        return 0;
    }

}
