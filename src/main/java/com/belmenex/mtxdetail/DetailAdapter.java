/*
 * Feeds a ListView of three-column detail rows from a map keyed by row number, and briefly
 * highlights the middle column of the top rows when its value changes. setData takes a copy of the
 * map and compares the new values with the text still on screen. It starts any highlight and only
 * then calls notifyDataSetChanged, so getView rebinds the rows with the new values. A scroll
 * listener tracks whether the list is moving, and no highlight starts while it is. Only the first
 * row shows a direction arrow.
 */
package com.belmenex.mtxdetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.TimerTask;

public class DetailAdapter extends BaseAdapter {

    Context context;
    /**
     * Replaced by a shallow copy on each setData, so later changes to the caller's map don't reach
     * the list, though the row objects are shared.
     */
    LinkedHashMap<Integer, SymbolRefUpdData> rows = new LinkedHashMap<Integer, SymbolRefUpdData>();
    ListView listView;
    /**
     * Highlight settings set by the owner before rows arrive: refreshColor is the background and
     * textRefreshColor the text during the highlight, and textStdColor the text after it.
     */
    public int refreshColor;
    public int textRefreshColor;
    public int textStdColor;
    public boolean isRoundedCorner;

    /**
     * True from the first non-idle scroll state until the list goes idle again; setData reads it
     * to suppress highlights.
     */
    private boolean scrolling;

    public DetailAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE)
                    scrolling = false;
                else
                    scrolling = true;
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
        });
    }

    public int getCount() {
        return rows.size();
    }

    /**
     * getItem and getItemId return fixed values; bindRow looks rows up by position instead.
     */
    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(int index, View arg1, ViewGroup arg2) {
        View layout = arg1;
        // Reuses a recycled row view when the list offers one and inflates a new one only
        // otherwise.
        if (layout == null) {
            layout = View.inflate(context, R.layout.row_detail_item, null);
        }
        bindRow(index, layout);
        return layout;
    }

    private void bindRow(int index, View layout) {

        // Positions start at 0 but row keys start at 1, so position 0 shows key 1; a missing key
        // leaves the view as it is.
        SymbolRefUpdData data = rows.get(index + 1);
        if (data == null) {
            return;
        }

        TextView tv1 = (TextView) layout.findViewById(R.id.tvDetailRow1);
        TextView tv2 = (TextView) layout.findViewById(R.id.tvDetailRow2);
        TextView tv3 = (TextView) layout.findViewById(R.id.tvDetailRow3);
        ImageView imgArrow = (ImageView) layout.findViewById(R.id.imgViewArrow);

        String[] colsVals = data.getColVal();

        // Null column values are replaced with "" in the row's own array, which the controller
        // holds too.
        if (colsVals[0] == null)
            colsVals[0] = "";

        if (colsVals[1] == null)
            colsVals[1] = "";

        if (colsVals[2] == null)
            colsVals[2] = "";


        // An empty value skips setText, so that TextView keeps the text it already showed.
        if (colsVals[0].length() > 0)
            tv1.setText(colsVals[0]);

        if (colsVals[1].length() > 0)
            tv2.setText(colsVals[1]);

        if (colsVals[2].length() > 0)
            tv3.setText(colsVals[2]);


        int[] info = data.getInfo();

        // Only the first row shows an arrow, chosen by the side code at info[9]; other rows hide
        // it but keep its space. Rows without info leave the arrow as it was.
        if (info != null) {
            if (index == 0) {
                imgArrow.setVisibility(View.VISIBLE);
                imgArrow.setImageDrawable(getArrow(info[9]));
            } else {
                imgArrow.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Side code 50 shows the down arrow, 51 the up arrow; any other code shows none.
    public Drawable getArrow(int side) {
        Drawable drawable = null;
        if (side == 50) {
            drawable = this.context.getResources().getDrawable(R.drawable.down);
        } else if (side == 51) {
            drawable = this.context.getResources().getDrawable(R.drawable.up);
        }
        return drawable;
    }

    public void setData(LinkedHashMap<Integer, SymbolRefUpdData> newRows, int index) {

        rows = (LinkedHashMap<Integer, SymbolRefUpdData>) newRows.clone();

        // index is the key of the row that just changed; a clear passes 0, which matches no row.
        SymbolRefUpdData data = newRows.get(index);
        Log.v("update", data != null ? data.update + "" : "");

        // Highlights only when the user isn't scrolling, the changed row exists and one of the
        // first three positions is on screen.
        if (!scrolling && data != null && listView.getFirstVisiblePosition() < 3) {
            if (data.update) {
                // Briefly highlight the changed value of the first visible rows.
                for (int i = listView.getFirstVisiblePosition(); i < 3; i++) {
                    View v = listView.getChildAt(i);
                    if (v != null) {
                        final TextView tv = (TextView) v.findViewById(R.id.tvDetailRow2);
                        SymbolRefUpdData sd = newRows.get(i + 1);
                        if (!tv.getText().equals(sd.colVal[1])) {
                            if (isRoundedCorner) {
                                final GradientDrawable shape =  new GradientDrawable();
                                // Rounded highlight: a shape with a 16 px corner radius in
                                // refreshColor, turned transparent again after 500 ms.
                                shape.setCornerRadius( 16 );
                                shape.setColor(refreshColor);
                                tv.setBackground(shape);
                                tv.setTextColor(textRefreshColor);
                                tv.postDelayed(new TimerTask() {
                                    @Override
                                    public void run() {
                                        shape.setColor(Color.TRANSPARENT);
                                        tv.setTextColor(textStdColor);
                                        tv.setBackground(shape);
                                    }
                                }, 500);
                            } else {
                                // Plain highlight: a solid background, cleared after 750 ms.
                                tv.setBackgroundColor(refreshColor);
                                tv.setTextColor(textRefreshColor);
                                tv.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv.setBackgroundColor(Color.TRANSPARENT);
                                        tv.setTextColor(textStdColor);
                                    }
                                }, 750);
                            }
                        }
                    }
                }
            }
        }
        // Rebinds the visible rows from the copied map.
        notifyDataSetChanged();
    }
}
