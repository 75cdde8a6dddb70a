/*
 * Drives the detail table: init inflates the page into a given parent and wires three header
 * TextViews and a ListView to a DetailAdapter, filling in colors. Both clearData and
 * incomingUpdateRefresh post their work to the main looper. There, a message whose info[0] is 0
 * sets the headers. Any other number creates or updates the row stored under that key, and the
 * whole map then goes to the adapter. init must run before the first posted update executes, since
 * that code uses the headers and the adapter.
 */
package com.belmenex.mtxdetail;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;

public class MtxDetailTableController {

    private View rootView;
    private TextView header1;
    private TextView header2;
    private TextView header3;

    private ListView detailList;

    private DetailAdapter adapter;
    private LinkedHashMap<Integer, SymbolRefUpdData> rows = new LinkedHashMap<Integer, SymbolRefUpdData>();
    /**
     * A value of 0 means unset, and init then loads the color from resources, so set these and
     * isRoundedCorner before init.
     */
    public int refreshColor = 0, textRefreshColor = 0, textStdColor = 0;
    public boolean isRoundedCorner;

    public MtxDetailTableController() {

    }

    public void clearData() {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Passing key 0 to setData matches no row, so a clear never starts a highlight.
                rows = new LinkedHashMap<Integer, SymbolRefUpdData>();
                adapter.setData(rows, 0);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void incomingUpdateRefresh(final int[] info, String[] quote, final boolean update, final int columnCountWillPaint) {

        // The one-element holder lets the posted code swap in a padded array while the captured
        // reference stays final.
        final String[][] wrapped = new String[1][quote.length];
        wrapped[0] = quote;

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // info[0] is the row key; 0 marks a header message whose first three values
                    // become the column titles.
                    if (info[0] == 0) {
                        header1.setText(wrapped[0][0]);
                        header2.setText(wrapped[0][1]);
                        header3.setText(wrapped[0][2]);
                    } else {
                        // Messages with fewer than two values or an empty first value are dropped.
                        if (wrapped[0].length < 2 || wrapped[0][0].length() == 0) {
                            return;
                        }

                        // Two values are padded to three with an empty third column, e.g.
                        // {"X","1"} becomes {"X","1",""}.
                        if (wrapped[0].length == 2) {
                            wrapped[0] = new String[]{wrapped[0][0], wrapped[0][1], ""};
                        }

                        // The first message for a key stores its values as given.
                        if (rows.get(info[0]) == null) {
                            SymbolRefUpdData data = new SymbolRefUpdData();
                            data.setColVal(wrapped[0]);
                            data.setInfo(info);
                            data.setUpdate(update);
                            data.setColumCountWillPaint(columnCountWillPaint);
                            rows.put(info[0], data);
                        } else {
                            SymbolRefUpdData data = rows.get(info[0]);
                            // Later messages keep column 0 and shift the new values right: a
                            // stored {"A","1","2"} with quote {"3","4",""} becomes {"A","3","4"}.
                            data.setColVal(new String[]{data.colVal[0], wrapped[0][0], wrapped[0][1]});
                            data.setInfo(info);
                            data.setUpdate(update);
                            data.setColumCountWillPaint(columnCountWillPaint);
                        }

                        // The adapter copies the map and uses info[0] to decide whether to
                        // highlight.
                        adapter.setData(rows, info[0]);
                    }

                } catch (IllegalStateException e) {
                    Log.e("IState on DetailUp", e.getMessage());
                }
            }
        });


    }

    public void init(View root) {


        // Passing the parent attaches detail_page to it, and View.inflate then returns the parent,
        // so the lookups below search the whole parent.
        rootView = View.inflate(root.getContext(), R.layout.detail_page, (ViewGroup) root);
        header1 = (TextView) rootView.findViewById(R.id.tv1);
        header2 = (TextView) rootView.findViewById(R.id.tv2);
        header3 = (TextView) rootView.findViewById(R.id.tv3);

        detailList = (ListView) rootView.findViewById(R.id.lvDetail);
        adapter = new DetailAdapter(root.getContext(), detailList);
        if (refreshColor == 0)
            refreshColor = ContextCompat.getColor(detailList.getContext(), R.color.detail_refresh_color);
        if (textRefreshColor == 0)
            textRefreshColor = ContextCompat.getColor(detailList.getContext(), R.color.detail_text_refresh_color);
        if (textStdColor == 0)
            textStdColor = ContextCompat.getColor(detailList.getContext(), R.color.detail_text_std_color);
        // The adapter receives copies of these primitive values, so changing the controller's
        // fields after init doesn't reach it.
        adapter.textRefreshColor = textRefreshColor;
        adapter.refreshColor = refreshColor;
        adapter.textStdColor = textStdColor;
        adapter.isRoundedCorner = isRoundedCorner;
        detailList.setAdapter(adapter);
    }

}
