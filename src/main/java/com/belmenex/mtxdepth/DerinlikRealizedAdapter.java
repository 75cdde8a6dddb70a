/*
 * Binds realized trade rows to a list in a four-column or seven-column layout chosen by
 * columnType, and colors each row's text by its transaction side. getView reuses a row view only
 * when it was inflated for the current layout. bindRow then writes the cell texts, using the buy
 * color when the entry at transactionIndex equals "A" and the sell color for any other value.
 */
package com.belmenex.mtxdepth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Vector;

public class DerinlikRealizedAdapter extends BaseAdapter {

    Context context;
    /**
     * columnOffset is the first newColVal entry shown in the four-column layout, and
     * transactionIndex is the entry that holds the side marker. The defaults are 2 and 1.
     */
    int columnOffset = 2, transactionIndex = 1, columnType;
    Vector<DepthColumnData> data = new Vector<>();

    public DerinlikRealizedAdapter(Context context) {
        this.context = context;

    }

    /**
     * A columnType of 0 or 2 selects the four-column layout, and other values select the
     * seven-column one. Recycled views of the other layout are inflated again.
     */
    public void setData(Vector<DepthColumnData> data, int tableType) {
        this.columnType = tableType;
        this.data = data;
    }

    public void setIdx(int idx) {
        this.columnOffset = idx;
    }

    public void setTransactionIndex(int transactionIndex) {
        this.transactionIndex = transactionIndex;
    }

    @Override
    public int getCount() {
        // Every row in data is shown, with no cap.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int layout = (columnType == 0 || columnType == 2)
                ? R.layout.row_generic_4_column2 : R.layout.row_generic_7_column;
        // The layout resource id doubles as the tag key. A recycled view inflated for the other
        // layout has no tag under this key, so it is inflated again.
        if (view == null || view.getTag(layout) == null) {
            view = View.inflate(context, layout, null);
            view.setTag(layout, Boolean.TRUE);
        }
        bindRow(view, position);
        return view;
    }

    private void bindRow(View view, int position) {
        final View finalView = view;
        final DepthColumnData column = data.get(position);
        TextView textView;

        if (columnType == 0 || columnType == 2) {
            for (int i = 0; i < 4; i++) {
                textView = finalView.findViewWithTag(String.format("textViewRowId%d", i + 1));
                // Example with columnOffset 2: cells 1 to 4 show entries 2 to 5, so newColVal
                // needs at least columnOffset + 4 entries.
                textView.setText(column.newColVal[i + columnOffset]);
                // The comparison is exact and case-sensitive, so any other value, including "a",
                // gives the sell color.
                if (column.newColVal[transactionIndex].equals("A")) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.textColorBuyRealized));
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.textColorSellRealized));
                }
            }
        } else {
            // All entries are written in order from textViewRowId1 upward, so newColVal may not
            // have more entries than the row has tagged cells.
            for (int i = 0; i < column.newColVal.length; i++) {
                textView = finalView.findViewWithTag(String.format("textViewRowId%d", i + 1));
                textView.setText(column.newColVal[i]);
                if (column.newColVal[transactionIndex].equals("A")) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.textColorBuyRealized));
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.textColorSellRealized));
                }
            }
        }

    }

}
