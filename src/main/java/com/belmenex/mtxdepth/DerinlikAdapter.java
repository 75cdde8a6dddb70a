/*
 * Binds rows of market depth data to a ListView in either a four-column or an eight-column layout,
 * picked by the columnType passed to setData. getView reuses or inflates a row view. The bind step
 * then writes the cell texts, wires click listeners on the price cells that report to
 * DepthAdapterRowClickedListener, and flashes one side of the row in highlight colors for 500 ms
 * when that side's update flag in DepthColumnData is false. A scroll listener set on the ListView
 * in the constructor tracks scrolling, skips flashes while scrolling lasts and clears cell colors
 * on each scroll-state change. Callers set data, levelCount and idx and then trigger a redraw
 * themselves, since these setters do not notify the list.
 */
package com.belmenex.mtxdepth;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Vector;

public class DerinlikAdapter extends BaseAdapter {

    Context context;
    Vector<DepthColumnData> data = new Vector<>();
    /**
     * Offset into newColVal for the four-column layout, and the split point between its left and
     * right cells. With the default 2, cells 1 to 4 show entries 2 to 5, and cells 1 and 2 form
     * the left side.
     */
    public int idx = 2;
    private boolean isScrolling;
    DepthAdapterRowClickedListener rowClickedListener;
    ListView listView;
    /**
     * levelCount caps the rows shown and starts at 0, so getCount returns 0 until setLevelCount is
     * called.
     */
    private int levelCount, columnType;


    public DerinlikAdapter(Context context, ListView listView, DepthAdapterRowClickedListener rowClickedListener) {
        this.listView = listView;
        this.context = context;
        this.rowClickedListener = rowClickedListener;
        // This replaces any scroll listener already set on the ListView.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                } else {
                    isScrolling = true;
                }
                // Runs on each change between idle and scrolling, so highlight colors left on
                // cells are cleared.
                refreshChilds();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
    }

    /**
     * The Vector is kept by reference and nothing here notifies the list, so the caller calls
     * notifyDataSetChanged for the new rows to appear.
     */
    public void setData(Vector<DepthColumnData> data, int tableType) {
        this.columnType = tableType;
        this.data = data;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    @Override
    public int getCount() {
        // Example: 10 rows with levelCount 5 give 5, and 3 rows with levelCount 5 give 3.
        if (data.size() <= levelCount)
            return data.size();
        else
            return levelCount;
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
        // Recycled views keep the layout they were inflated with, so a view whose layout does not
        // match the current columnType is inflated again.
        boolean fourColumn = columnType == 0 || columnType == 2;
        // A four-column row has no cell tagged tvRowId5, so a null lookup marks it as four-column.
        // The view is reused only when that result matches fourColumn.
        if (view == null || (view.findViewWithTag("tvRowId5") == null) != fourColumn) {
            if (fourColumn)
                view = View.inflate(context, R.layout.row_generic_4_column, null);
            else
                view = View.inflate(context, R.layout.row_generic_8_column, null);
        }
        bindRow(view, position);
        return view;
    }

    public void setLevelCount(int levelCount) {
        this.levelCount = levelCount;
    }

    private void bindRow(View view, int position) {

        if (columnType == 0 || columnType == 2)
            bindFourColumnRow(view, position);
        else
            bindEightColumnRow(view, position);
    }

    private void bindEightColumnRow(View view, int position) {
        final View finalView = view;
        final DepthColumnData column = data.get(position);

        // A row without values keeps whatever texts the recycled view already had.
        if (column.newColVal == null)
            return;

        // Each entry goes to the cell tagged tvRowId(i+1), so newColVal may not have more entries
        // than the row has tagged cells.
        for (int i = 0; i < column.newColVal.length; i++) {
            final TextView textView;
            textView = (TextView) finalView.findViewWithTag(String.format("tvRowId%d", i + 1));
            textView.setText(column.newColVal[i]);

            // the two middle columns hold the prices that can be clicked
            if (i == 3 || i == 4) {
                // The listener is set again on each bind. The left price cell reports isBuy as
                // true, and the right one as false.
                final boolean isBuy = i == 3;
                // The price is parsed from the cell text when the cell is clicked. Text that is
                // not a number, such as an empty cell, is ignored and no callback is made.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            rowClickedListener.depthRowClicked(Double.parseDouble(textView.getText().toString()), isBuy);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                });
            }
        }
        // Flashes the left half when its flag is false. The posted task highlights the container
        // and cells 1 to 4, then sets leftUpdate so later binds of this row do not flash again.
        // After 500 ms it restores a transparent background and the default text colors.
        if (!column.leftUpdate) {
            if (!isScrolling) {
                LinearLayout leftContainer = view.findViewById(R.id.layoutLeftContainer);
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        leftContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundColorHighLight));
                        column.leftUpdate = true;
                        // 8 / 2 is 4, the left cells tvRowId1 to tvRowId4.
                        for (int i = 0; i < 8 / 2; i++) {
                            String tag = String.format("tvRowId%d", i + 1);
                            TextView txtView = finalView.findViewWithTag(tag);
                            txtView.setTextColor(ContextCompat.getColor(context, R.color.textColorHighLight));
                        }

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                leftContainer.setBackgroundColor(Color.TRANSPARENT);
                                for (int i = 0; i < 8 / 2; i++) {
                                    String tag = String.format("tvRowId%d", i + 1);
                                    TextView txtView = finalView.findViewWithTag(tag);
                                    txtView.setTextColor(ContextCompat.getColorStateList(context, R.color.textColorDepthDefault));
                                }
                            }
                        }, 500);
                    }
                });
            }
        }

        // Same flash for the right half, covering cells from tvRowId5 up to the last entry of
        // newColVal.
        if (!column.rightUpdate) {
            if (!isScrolling) {
                LinearLayout rightContainer = view.findViewById(R.id.layoutRightContainer);
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        rightContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundColorHighLight));
                        column.rightUpdate = true;
                        for (int i = 8 / 2; i < column.newColVal.length; i++) {
                            String tag = String.format("tvRowId%d", i + 1);
                            TextView txtView = finalView.findViewWithTag(tag);
                            txtView.setTextColor(ContextCompat.getColor(context, R.color.textColorHighLight));
                        }

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rightContainer.setBackgroundColor(Color.TRANSPARENT);
                                for (int i = 8 / 2; i < column.newColVal.length; i++) {
                                    String tag = String.format("tvRowId%d", i + 1);
                                    TextView txtView = finalView.findViewWithTag(tag);
                                    txtView.setTextColor(ContextCompat.getColorStateList(context, R.color.textColorDepthDefault));
                                }
                            }
                        }, 500);
                    }
                });
            }
        }
    }

    private void bindFourColumnRow(View view, int position) {
        final View finalView = view;
        final DepthColumnData column = data.get(position);

        if (column.newColVal == null)
            return;

        // Example with idx 2: cell i+1 shows newColVal[2 + i], so cells 1 to 4 show entries 2 to
        // 5. newColVal needs at least idx + 4 entries.
        for (int i = 0; i < 4; i++) {
            final TextView textView;
            textView = (TextView) finalView.findViewWithTag(String.format("tvRowId%d", i + 1));

            // The listener compares the cell number with idx when the cell is clicked. With idx 2,
            // cell 2 reports isBuy true and cell 3 reports false; with idx 1, cells 3 and 4 do.
            // Other cells ignore clicks, and since idx is read at click time, a later setIdx
            // changes which cells respond.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the tag suffix after "tvRowId" is the column number
                    if (textView.getTag().toString().substring(7, textView.getTag().toString().length()).equals(String.valueOf((4 - idx))))
                        try {
                            rowClickedListener.depthRowClicked(Double.parseDouble(textView.getText().toString()), true);
                        } catch (NumberFormatException ignored) {
                        }
                    else if (textView.getTag().toString().substring(7, textView.getTag().toString().length()).equals(String.valueOf((4 - idx + 1))))
                        try {
                            rowClickedListener.depthRowClicked(Double.parseDouble(textView.getText().toString()), false);
                        } catch (NumberFormatException ignored) {
                        }
                }
            });
            textView.setText(column.newColVal[idx + i]);
        }

        // Only one side flashes per bind. While leftUpdate is false, the left cells 1 to 4 - idx
        // flash; the right cells are checked only once leftUpdate is true. With both flags false,
        // the right side therefore flashes on a later bind.
        if (!column.leftUpdate) {
            if (!isScrolling) {
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        column.leftUpdate = true;
                        for (int i = 0; i < 4 - idx; i++) {
                            String tag = String.format("tvRowId%d", i + 1);
                            TextView txtView = finalView.findViewWithTag(tag);
                            // Colors are set per cell here, not on a container as in the
                            // eight-column layout.
                            txtView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundColorHighLight));
                            txtView.setTextColor(ContextCompat.getColor(context, R.color.textColorHighLight));
                        }

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < 4 - idx; i++) {
                                    String tag = String.format("tvRowId%d", i + 1);
                                    TextView txtView = finalView.findViewWithTag(tag);
                                    txtView.setBackgroundColor(Color.TRANSPARENT);
                                    txtView.setTextColor(ContextCompat.getColorStateList(context, R.color.textColorDepthDefault));
                                }
                            }
                        }, 500);
                    }
                });
            }
        } else {
            if (!column.rightUpdate) {
                if (!isScrolling) {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            column.rightUpdate = true;
                            // With idx 2 the right side is cells 3 and 4.
                            for (int i = 4 - idx; i < 4; i++) {
                                String tag = String.format("tvRowId%d", i + 1);
                                TextView txtView = finalView.findViewWithTag(tag);
                                txtView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundColorHighLight));
                                txtView.setTextColor(ContextCompat.getColor(context, R.color.textColorHighLight));
                            }

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 4 - idx; i < 4; i++) {
                                        String tag = String.format("tvRowId%d", i + 1);
                                        TextView txtView = finalView.findViewWithTag(tag);
                                        txtView.setBackgroundColor(Color.TRANSPARENT);
                                        txtView.setTextColor(ContextCompat.getColorStateList(context, R.color.textColorDepthDefault));
                                    }
                                }
                            }, 500);
                        }
                    });
                }
            }
        }
    }

    /**
     * Clears highlight colors on the first four cells of the list's visible child rows, on the
     * main thread. Cell backgrounds go back to transparent and text to the default color list. The
     * eight-column containers and the rows' update flags are left unchanged.
     */
    public void refreshChilds() {

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listView.getChildCount() - 1; i++) {
                    View view = listView.getChildAt(i);
                    if (view != null) {
                        for (int j = 0; j < 4; j++) {
                            TextView txtView = view.findViewWithTag(String.format("tvRowId%d", j + 1));
                            txtView.setBackgroundColor(Color.TRANSPARENT);
                            txtView.setTextColor(ContextCompat.getColorStateList(context, R.color.textColorDepthDefault));
                        }
                    }
                }
            }
        });

    }
}
