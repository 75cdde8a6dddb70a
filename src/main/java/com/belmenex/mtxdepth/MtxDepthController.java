/*
 * Shows a two-table market view for one symbol: an order-depth table, whose rows hold a left side
 * in slots 0–3 and a right side in slots 4–7, and a list of the latest realized trades. The feed
 * methods decode incoming string arrays and apply them to the shared row vectors on the main
 * thread through posted runnables. A shallow copy then goes to each adapter, so later list edits
 * do not change the adapter's list. After each depth change, a footer of sums and weighted
 * averages is recomputed. In portrait only four columns show at once and arrow buttons slide that
 * window. init must run before any feed method, and setSelectedLanguage before init.
 */
package com.belmenex.mtxdepth;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.Locale;
import java.util.Vector;

/**
 * Handles the clicks of the four arrow buttons itself.
 */
public class MtxDepthController implements View.OnClickListener {
    public static final int TURKISH = 0;
    public static final int ENGLISH = 1;
    /**
     * -1 matches neither language constant, so init leaves the resource locale as it is unless
     * setSelectedLanguage chose one first.
     */
    private int selectedLanguage = -1;
    // 0 = portrait, 1 = landscape, 2 = any other orientation
    int screenMode;

    private String symbol;
    private Context context;
    private MtxDepthListener listener;

    private DerinlikAdapter depthAdapter;
    private DerinlikRealizedAdapter realizedAdapter;
    /**
     * Live depth rows, where the index is the level minus one; only runnables posted to the main
     * looper change it.
     */
    private Vector<DepthColumnData> depthRows = new Vector<DepthColumnData>();
    /**
     * Latest realized trades, oldest first, capped at 20 by incomingGercekIslem.
     */
    private Vector<DepthColumnData> realizedRows = new Vector<DepthColumnData>();
    /**
     * Totals row shown under the depth list; its layout has 4 or 8 cells depending on screenMode.
     */
    private View footerRow;

    /**
     * Depth column titles from incomingDerinlikHeaders; they stay null until then, which makes
     * updateDepthHeaders do nothing.
     */
    private String[] depthHeaders;
    private String[] realizedHeaders;
    /**
     * First visible column of each table in portrait; the buttons keep depth in 0–4 and realized
     * in 0–3, and landscape sets both to 0.
     */
    private int realizedIdx = 1;
    private int depthIdx = 2;
    private ListView depthListView;
    private ListView realizedListView;

    private LinearLayout depthHeaderLayout;
    private LinearLayout realizedHeaderLayout;
    private ImageButton depthLeftButton;
    private ImageButton depthRightButton;
    private ImageButton realizedLeftButton;
    private ImageButton realizedRightButton;
    private ViewGroup container;

    /**
     * Precondition for every other call: it stores the context that the screen mode and adapters
     * depend on, and initViews creates the adapters. Changing the resource configuration before
     * inflating makes the inflated layout and getString use the chosen language.
     */
    public void init(ViewGroup root, Context context, String symbol, MtxDepthListener listener) {
        if (selectedLanguage == TURKISH) {
            Locale locale = new Locale("tr", "TR");
            Configuration config = new Configuration();
            config.locale = locale;
            context.getResources().updateConfiguration(config, null);
        } else if (selectedLanguage == ENGLISH) {
            Locale locale = new Locale("en");
            Configuration config = new Configuration();
            config.locale = locale;
            context.getResources().updateConfiguration(config, null);
        }

        this.listener = listener;
        this.symbol = symbol;
        this.context = context;

        // Needs this.context set above, since getScreenMode reads its configuration.
        screenMode = getScreenMode();

        // Clearing root first means a second init replaces the previous page instead of stacking
        // another one.
        root.removeAllViews();
        View containerView = View.inflate(root.getContext(), R.layout.layout_stdpage_container, root);
        container = (LinearLayout) containerView.findViewById(R.id.layoutMainContainer);

        initViews();
    }

    private void initViews() {
        depthListView = (ListView) container.findViewById(R.id.detphListView);
        realizedListView = (ListView) container.findViewById(R.id.realizedListView);

        depthHeaderLayout = (LinearLayout) container.findViewById(R.id.layoutHeaderDepth);
        realizedHeaderLayout = (LinearLayout) container.findViewById(R.id.layoutHeaderRealized);

        depthLeftButton = (ImageButton) container.findViewById(R.id.derinlikLeftBtn);
        depthRightButton = (ImageButton) container.findViewById(R.id.derinlikRightBtn);
        realizedLeftButton = (ImageButton) container.findViewById(R.id.gerIsLeftBtn);
        realizedRightButton = (ImageButton) container.findViewById(R.id.gerIsRightBtn);

        depthLeftButton.setOnClickListener(this);
        depthRightButton.setOnClickListener(this);
        realizedLeftButton.setOnClickListener(this);
        realizedRightButton.setOnClickListener(this);

        // Portrait shows a four-column window that the arrow buttons move; depth starts at column
        // 2, showing columns 2–5 across the split between the two sides.
        if (screenMode == 0) {
            depthIdx = 2;
            realizedIdx = 1;

            depthLeftButton.setVisibility(View.VISIBLE);
            realizedLeftButton.setVisibility(View.VISIBLE);
            depthRightButton.setVisibility(View.VISIBLE);
            realizedRightButton.setVisibility(View.VISIBLE);

            footerRow = View.inflate(context, R.layout.row_generic_4_column, null);
            float weightRealized = 0.5f;
            float weightDepth;
            // Normal-size screens give realized weight 1.0 against depth 0.75; every other size
            // class splits 0.5 each.
            int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            if (screenSize != Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                weightDepth = 0.5f;
            } else {
                weightRealized = 1.0f;
                weightDepth = 0.75f;
            }

            RelativeLayout rlRealized = (RelativeLayout) container.findViewById(R.id.rlRealized);
            rlRealized.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, weightRealized));

            RelativeLayout rlDepth = (RelativeLayout) container.findViewById(R.id.rlDepth);
            rlDepth.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, weightDepth));
        } else {
            depthIdx = 0;
            realizedIdx = 0;

            depthLeftButton.setVisibility(View.GONE);
            realizedLeftButton.setVisibility(View.GONE);
            depthRightButton.setVisibility(View.GONE);
            realizedRightButton.setVisibility(View.GONE);

            footerRow = View.inflate(context, R.layout.row_generic_8_column, null);
        }

        // The footer is added before the adapter is attached, the order that older ListView
        // versions require for footers.
        depthListView.addFooterView(footerRow);
        depthListView.setAdapter(depthAdapter);

        // Row taps forward the tapped price and side flag, together with this controller's symbol,
        // to the listener.
        depthAdapter = new DerinlikAdapter(context, depthListView, new DepthAdapterRowClickedListener() {

            @Override
            public void depthRowClicked(double price, boolean isSelledIsmi) {
                listener.onBuySellClickListener(isSelledIsmi, symbol, price);
            }
        });
        realizedAdapter = new DerinlikRealizedAdapter(context);
        // The adapters receive the starting windows chosen above before their first draw.
        depthAdapter.setIdx(this.depthIdx);
        realizedAdapter.setIdx(this.realizedIdx);
        depthListView.setAdapter(depthAdapter);
        realizedListView.setAdapter(realizedAdapter);

        TextView tvDepthTitle = (TextView) container.findViewById(R.id.derinlikTableTitle);
        tvDepthTitle.setText(context.getString(R.string.depth_title));

        TextView tvRealizedTitle = (TextView) container.findViewById(R.id.gerIslemTableTitle);
        tvRealizedTitle.setText(context.getString(R.string.realized_title));

        // Realized titles come from resources, while depth titles wait for the feed.
        realizedHeaders = context.getResources().getStringArray(R.array.array_realized_headers);

        // Both header updates are posted to the main looper, so they run after init returns.
        updateRealizedHeaders();
        updateDepthHeaders();
    }

    private int getScreenMode() {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return 0;
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Each arrow moves one table's window by one column, clamped at the ends; for example,
     * depth-right at 4 stays 4, so columns 4–7 remain the last window.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(depthLeftButton)) {
            depthIdx--;
            if (depthIdx < 0)
                depthIdx = 0;
            depthAdapter.setIdx(depthIdx);
            updateDepthHeaders();
            // Both update flags go true on every row, the same state processDepth gives a fresh
            // row, before the shifted window is redrawn.
            for (DepthColumnData row : depthRows) {
                row.leftUpdate = true;
                row.rightUpdate = true;
            }
            Vector<DepthColumnData> cloneVec = (Vector<DepthColumnData>) depthRows.clone();
            depthAdapter.refreshChilds();
            depthAdapter.setData(cloneVec, screenMode);
            depthAdapter.notifyDataSetChanged();
            // The footer is refilled as well, because its four cells show col[depthIdx] to
            // col[depthIdx+3].
            updateFooter(cloneVec);

        } else if (v.equals(depthRightButton)) {
            depthIdx++;
            if (depthIdx > 4)
                depthIdx = 4;
            depthAdapter.setIdx(depthIdx);
            updateDepthHeaders();
            for (DepthColumnData row : depthRows) {
                row.leftUpdate = true;
                row.rightUpdate = true;
            }
            Vector<DepthColumnData> cloneVec = (Vector<DepthColumnData>) depthRows.clone();
            depthAdapter.refreshChilds();
            depthAdapter.setData(cloneVec, screenMode);
            depthAdapter.notifyDataSetChanged();
            updateFooter(cloneVec);

        } else if (v.equals(realizedLeftButton)) {
            realizedIdx--;
            if (realizedIdx < 0)
                realizedIdx = 0;
            // Realized rows keep their data; only the adapter window and header titles move, so no
            // copy or footer refresh is needed.
            realizedAdapter.setIdx(realizedIdx);
            updateRealizedHeaders();
            realizedAdapter.notifyDataSetChanged();

        } else if (v.equals(realizedRightButton)) {
            realizedIdx++;
            if (realizedIdx > 3)
                realizedIdx = 3;
            realizedAdapter.setIdx(realizedIdx);

            updateRealizedHeaders();
            realizedAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Inserts a level at instance[1] and pushes the deeper levels on that side down by one row;
     * instance[2..] are the new side values. For example, instance[1] = 3 selects the left side at
     * row 2, and 53 selects the right side at row 2.
     */
    public void incomingDerinlikKademesiInsert(String[] event) {
        final String[] instance = event;
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                try {
                    String[] eventNew;

                    int key = Integer.valueOf(instance[1]);
                    boolean isBid = false;
                    // levels from 50 upwards belong to the right-hand side
                    if (key >= 50) {
                        isBid = false;
                        key = key - 50;
                    } else {
                        isBid = true;
                    }
                    key--;
                    // adet is the last row index; the bottom row's values on this side are
                    // overwritten and so dropped.
                    int adet = depthRows.size() - 1;

                    // A level beyond the existing rows changes nothing, but the current rows are
                    // still pushed to the adapter below.
                    if (depthRows.size() > 0 && key < depthRows.size()) {
                        // shift one side of the rows down to make room for the new level
                        for (int i = adet; i > key; i--) {
                            // Walking from the bottom up copies row i-1 over row i before row i-1
                            // itself is overwritten; the count expression gives 4 for both sides,
                            // so only that side's four slots move.
                            DepthColumnData dataPrev = depthRows.get(i - 1);
                            DepthColumnData dataNext = depthRows.get(i);
                            System.arraycopy(dataPrev.newColVal, isBid ? 0 : 4, dataNext.newColVal, isBid ? 0 : 4, isBid ? 4 : 8 - 4);
                        }

                        eventNew = new String[instance.length - 2];

                        for (int i = 0; i < eventNew.length; i++) {
                            eventNew[i] = instance[2 + i];
                        }

                        // Left-side values are stored in reverse field order, as processDepth
                        // does, so both feeds fill a row alike.
                        if (isBid) {
                            eventNew = reverseArray(eventNew);
                        }

                        DepthColumnData data = depthRows.get(key);
                        // The inserted side's flag is cleared and the other side's set, the same
                        // pattern processDepth gives with isOpen false.
                        if (isBid) {
                            data.leftUpdate = false;
                            data.rightUpdate = true;
                        } else {
                            data.rightUpdate = false;
                            data.leftUpdate = true;
                        }
                        // Values land from slot 0 or slot 4, so four values fill exactly one side.
                        System.arraycopy(eventNew, 0, data.newColVal, isBid ? 0 : 4, eventNew.length);
                    }

                    // Vector.clone is shallow: the adapter gets its own list but the same row
                    // objects.
                    Vector<DepthColumnData> cloneVec = (Vector<DepthColumnData>) depthRows.clone();
                    depthAdapter.setData(cloneVec, screenMode);
                    depthAdapter.notifyDataSetChanged();
                    updateFooter(cloneVec);
                } catch (IllegalStateException e) {
                    Log.e("ISateEx on dkinsert", e.getMessage());
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * Refreshes or updates an existing level through processDepth on the main thread.
     */
    public void incomingDerinlikKademesiRefUpd(String[] event, boolean isOpen) {
        processDepth(event, isOpen);
    }

    /**
     * Removes one level: instance[0] alone selects it, using the same 50 offset as inserts, and
     * the deeper rows on that side move up.
     */
    public void incomingDerinlikKademesiDelete(String[] event) {
        final String[] instance = event;
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                try {
                    int key = Integer.valueOf(instance[0]);
                    boolean isBid = false;

                    // 100 clears the whole depth table
                    if (key == 100) {
                        // Clearing removes the rows themselves, so later refreshes add rows back
                        // only at indexes up to the current row count.
                        depthRows.clear();

                        depthAdapter.setData((Vector<DepthColumnData>) depthRows.clone(), screenMode);
                        depthAdapter.notifyDataSetChanged();

                    } else {
                        if (key >= 50) {
                            isBid = false;
                            key = key - 50;
                        } else {
                            isBid = true;
                        }
                        key--;

                        if (depthRows.size() > 0) {
                            // shift one side of the rows up over the removed level
                            for (int i = key; i < depthRows.size() - 1; i++) {
                                // Top-down copying reads each value before it is overwritten; for
                                // example, deleting left level 2 (row 1) copies row 2 into row 1,
                                // row 3 into row 2, and so on.
                                DepthColumnData dataPrev = depthRows.get(i);
                                DepthColumnData dataNext = depthRows.get(i + 1);

                                System.arraycopy(dataNext.newColVal, isBid ? 0 : 4, dataPrev.newColVal, isBid ? 0 : 4, isBid ? 4 : 8 - 4);
                            }

                            // The bottom row's side is then set to "0", so the row count stays
                            // fixed and only this side loses an entry.
                            DepthColumnData data = depthRows.get(depthRows.size() - 1);
                            for (int j = isBid ? 0 : 4; j < (isBid ? 4 : 8); j++) {
                                data.newColVal[j] = "0";
                            }
                        }

                        if (depthRows.size() > 0) {
                            Vector<DepthColumnData> cloneVec = (Vector<DepthColumnData>) depthRows.clone();
                            if (depthAdapter != null) {
                                depthAdapter.setData(cloneVec, screenMode);
                                depthAdapter.notifyDataSetChanged();
                            }
                            updateFooter(cloneVec);
                        }
                    }
                } catch (IllegalStateException e) {
                    Log.e("ISateEx on dkdelete", e.getMessage());
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * Passes the level count straight to the adapter; it is not posted, so it runs on the caller's
     * thread and needs init done.
     */
    public void incomingDerinlikKademeSayisi(String symbol, int kademeCount) {
        depthAdapter.setLevelCount(kademeCount);
    }

    /**
     * Stores the titles and posts a header refresh; outside landscape the array needs at least
     * depthIdx+4 entries, for example 8 when the window is at 4.
     */
    public void incomingDerinlikHeaders(String[] headers) {
        depthHeaders = headers;
        updateDepthHeaders();
    }

    /**
     * Appends one trade; instance[0] names the symbol and the remaining fields become its columns.
     */
    public void incomingGercekIslem(String[] event) {
        final String[] instance = event;
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                try {
                    DepthColumnData rowData = new DepthColumnData();
                    rowData.symbolName = instance[0];
                    String[] eventNew = new String[instance.length - 1];
                    System.arraycopy(instance, 1, eventNew, 0, instance.length - 1);
                    rowData.newColVal = eventNew;
                    realizedRows.add(rowData);

                    // Only the latest 20 trades are kept; the 21st add drops index 0, the oldest.
                    if (realizedRows.size() > 20) {
                        realizedRows.remove(0);
                    }

                    Vector<DepthColumnData> cloneVec = (Vector<DepthColumnData>) realizedRows.clone();

                    // Reversing the copy lets the adapter list the newest trade first while
                    // realizedRows stays oldest first.
                    Collections.reverse(cloneVec);

                    realizedAdapter.setData((Vector<DepthColumnData>) cloneVec.clone(), screenMode);
                    realizedAdapter.notifyDataSetChanged();

                } catch (IllegalStateException e) {
                    Log.e("IState on GerIslem", e.getMessage());
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * Forwards straight to the realized adapter on the caller's thread.
     */
    public void setTransactionIndex(int idx) {
        realizedAdapter.setTransactionIndex(idx);
    }

    /**
     * Writes one side of a level in place, or creates the row if none exists at that index.
     * instance[0] is the symbol, instance[1] the level code and instance[2..] the values; for
     * example, code 51 writes slots 4 and up of row 0.
     */
    void processDepth(final String[] event, final boolean isOpen) {

        final String[] instance = event;
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    String[] eventNew = new String[instance.length - 2];
                    for (int i = 0; i < eventNew.length; i++) {
                        eventNew[i] = instance[2 + i];
                    }

                    int currentIndex = Integer.valueOf(instance[1]);
                    boolean isBid = false;

                    if (currentIndex >= 50) {
                        isBid = false;
                        currentIndex = currentIndex - 50;
                    } else {
                        isBid = true;
                    }

                    currentIndex--;

                    if (isBid) {
                        eventNew = reverseArray(eventNew);
                    }

                    // Vector.get throws for an index outside 0..size-1, and that exception serves
                    // here as the row-missing test.
                    boolean find = false;
                    try {
                        DepthColumnData data = depthRows.get(currentIndex);
                        if (data != null)
                            find = true;
                    } catch (IndexOutOfBoundsException exc) {
                        find = false;
                    }

                    if (!find) {
                        DepthColumnData rowData = new DepthColumnData();
                        rowData.symbolName = instance[0];
                        // A new row is sized for two sides of eventNew's length, so four values
                        // give eight slots; the untouched side stays null, which updateFooter
                        // counts as 0.
                        String[] dataEmpty = new String[eventNew.length * 2];
                        rowData.newColVal = dataEmpty;
                        rowData.leftUpdate = true;
                        rowData.rightUpdate = true;

                        if (isBid) {
                            rowData.leftUpdate = isOpen;
                            System.arraycopy(eventNew, 0, rowData.newColVal, 0, eventNew.length);
                        } else {
                            rowData.rightUpdate = isOpen;
                            System.arraycopy(eventNew, 0, rowData.newColVal, 4, eventNew.length);
                        }
                        // Because the row was not found, this holds only when the index equals the
                        // size, so the row is appended at the end; a level further out is dropped.
                        if (currentIndex <= depthRows.size())
                            depthRows.add(currentIndex, rowData);
                    } else {
                        DepthColumnData data = depthRows.get(currentIndex);
                        // Both flags go true, then the updated side takes isOpen while the other
                        // side stays true.
                        data.leftUpdate = true;
                        data.rightUpdate = true;
                        if (isBid) {
                            data.leftUpdate = isOpen;
                            System.arraycopy(eventNew, 0, data.newColVal, 0, eventNew.length);
                        } else {
                            data.rightUpdate = isOpen;
                            System.arraycopy(eventNew, 0, data.newColVal, 4, eventNew.length);
                        }
                    }

                    Vector<DepthColumnData> cloneVec = (Vector<DepthColumnData>) depthRows.clone();

                    if (depthAdapter != null) {
                        depthAdapter.setData(cloneVec, screenMode);
                        depthAdapter.notifyDataSetChanged();
                    }
                    updateFooter(cloneVec);
                } catch (IllegalStateException e) {
                    Log.e("ISateEx on ProcessDepth", e.getMessage());
                }

            }
        };
        handler.post(runnable);
    }

    /**
     * Builds eight footer values from all depth rows. The left side sums slots 1 and 2 and
     * averages slot 3 weighted by slot 2; the right side sums slots 5 and 6 and averages slot 4
     * weighted by slot 5. For example, left rows with price 10, quantity 100 and price 12,
     * quantity 300 give (1000+3600)/400 = 11.50.
     */
    private void updateFooter(Vector<DepthColumnData> dataVector) {

        int adetAlis = 0;
        double adetAlisCarp = 0;
        int adetSatis = 0;
        double adetSatisCarp = 0;
        int miktarAl = 0;
        int miktarSat = 0;

        for (DepthColumnData data : dataVector) {
            // Null or blank cells count as 0; any other cell must parse as a number.
            int ca1 = (data.newColVal[1] != null && data.newColVal[1].replace(" ", "").trim().length() > 0) ? Integer.parseInt(data.newColVal[1]) : 0;
            int c2 = (data.newColVal[2] != null && data.newColVal[2].replace(" ", "").trim().length() > 0) ? Integer.parseInt(data.newColVal[2]) : 0;
            double c3 = (data.newColVal[3] != null && data.newColVal[3].replace(" ", "").trim().length() > 0) ? Double.parseDouble(data.newColVal[3]) : 0d;

            int ca5 = (data.newColVal[5] != null && data.newColVal[5].replace(" ", "").trim().length() > 0) ? Integer.parseInt(data.newColVal[5]) : 0;
            int c6 = (data.newColVal[6] != null && data.newColVal[6].replace(" ", "").trim().length() > 0) ? Integer.parseInt(data.newColVal[6]) : 0;
            double c4 = (data.newColVal[4] != null && data.newColVal[4].replace(" ", "").trim().length() > 0) ? Double.parseDouble(data.newColVal[4]) : 0d;

            adetAlis = adetAlis + ca1;
            miktarAl = miktarAl + c2;
            adetAlisCarp = adetAlisCarp + (c3 * c2);

            miktarSat = miktarSat + ca5;
            adetSatis = adetSatis + c6;
            adetSatisCarp = adetSatisCarp + (c4 * ca5);
        }

        // Two decimals with '.' as the separator; HALF_EVEN here replaces the UP mode that
        // createDecimalFormat sets.
        DecimalFormat fraction = createDecimalFormat(2);
        fraction.setRoundingMode(RoundingMode.HALF_EVEN);
        // With no quantity on a side the division is 0/0, giving NaN, and a formatted text equal
        // to "NaN" is shown as "0".
        String avgAlisPrince = fraction.format(adetAlisCarp / miktarAl);
        String avgSatisPrice = fraction.format(adetSatisCarp / miktarSat);

        // Entries follow the eight depth columns, left side first, with empty outer cells;
        // portrait reads four consecutive entries from depthIdx, which stays in bounds because
        // depthIdx is at most 4.
        String col[] = new String[] { "", String.format("%d", adetAlis), String.format("%d", miktarAl),
                avgAlisPrince.equals("NaN") ? "0" : avgAlisPrince, avgSatisPrice.equals("NaN") ? "0" : avgSatisPrice, String.format("%d", miktarSat),
                String.format("%d", adetSatis), "" };
        try {
            if (screenMode == 0) {
                if (footerRow == null)
                    footerRow = View.inflate(container.getContext(), R.layout.row_generic_4_column, null);

                TextView col1 = (TextView) footerRow.findViewById(R.id.tvRowId1);
                TextView col2 = (TextView) footerRow.findViewById(R.id.tvRowId2);
                TextView col3 = (TextView) footerRow.findViewById(R.id.tvRowId3);
                TextView col4 = (TextView) footerRow.findViewById(R.id.tvRowId4);

                // For example, depthIdx 2 shows the slot-2 sum, the left average, the right
                // average and the slot-5 sum.
                col1.setText(col[depthIdx]);
                col1.setTextColor(Color.parseColor("#ffa500"));

                col2.setText(col[depthIdx + 1]);
                col2.setTextColor(Color.parseColor("#ffa500"));

                col3.setText(col[depthIdx + 2]);
                col3.setTextColor(Color.parseColor("#ffa500"));

                col4.setText(col[depthIdx + 3]);
                col4.setTextColor(Color.parseColor("#ffa500"));

            } else {
                // Other modes fill seven cells from entries 0–6.
                if (footerRow == null)
                    footerRow = View.inflate(container.getContext(), R.layout.row_generic_8_column, null);
                TextView col1 = (TextView) footerRow.findViewById(R.id.tvRowId1);
                TextView col2 = (TextView) footerRow.findViewById(R.id.tvRowId2);
                TextView col3 = (TextView) footerRow.findViewById(R.id.tvRowId3);
                TextView col4 = (TextView) footerRow.findViewById(R.id.tvRowId4);
                TextView col5 = (TextView) footerRow.findViewById(R.id.tvRowId5);
                TextView col6 = (TextView) footerRow.findViewById(R.id.tvRowId6);
                TextView col7 = (TextView) footerRow.findViewById(R.id.tvRowId7);

                col1.setText(col[0]);
                col1.setTextColor(Color.parseColor("#ffa500"));
                col2.setText(col[1]);
                col2.setTextColor(Color.parseColor("#ffa500"));
                col3.setText(col[2]);
                col3.setTextColor(Color.parseColor("#ffa500"));
                col4.setText(col[3]);
                col4.setTextColor(Color.parseColor("#ffa500"));
                col5.setText(col[4]);
                col5.setTextColor(Color.parseColor("#ffa500"));
                col6.setText(col[5]);
                col6.setTextColor(Color.parseColor("#ffa500"));
                col7.setText(col[6]);
                col7.setTextColor(Color.parseColor("#ffa500"));
            }
        } catch (NullPointerException e) {
        }

    }

    /**
     * The pattern is "0.0" plus one more "0" per place beyond the first, so 2 gives "0.00" and 0
     * gives "0"; the separator stays '.' whatever the default locale uses.
     */
    private DecimalFormat createDecimalFormat(int decimalPlace) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        String decimalFormat = "0.0";
        for (int i = 1; i < decimalPlace; i++) {
            decimalFormat = decimalFormat + "0";
        }

        if (decimalPlace == 0) {
            decimalFormat = "0";
        }

        DecimalFormat df = new DecimalFormat(decimalFormat, symbols);
        df.setRoundingMode(RoundingMode.UP);
        return df;
    }

    /**
     * Returns a new reversed copy, so [a, b, c, d] becomes [d, c, b, a]; the input array is not
     * changed.
     */
    private String[] reverseArray(String[] realarray) {
        String[] array = new String[realarray.length];
        int tabs = 0;
        for (int i = 0; i < realarray.length; i++) {
            tabs = realarray.length - 1;
            array[tabs - i] = realarray[i];
        }
        return array;
    }

    /**
     * Landscape writes every title offset by depthIdx (which is 0 there); other modes write four
     * titles starting at depthIdx into the cells tagged tvRowId1–4.
     */
    private void updateDepthHeaders() {
        Handler handler1 = new Handler(Looper.getMainLooper());
        if (depthHeaders != null) {
            handler1.post(new Runnable() {
                @Override
                public void run() {
                    int endIndex;
                    if (screenMode == 1) {
                        endIndex = depthHeaders.length;
                    } else {
                        endIndex = 4;
                    }

                    for (int i = 0; i < endIndex; i++) {
                        String textTag = String.format("tvRowId%d", i + 1);
                        TextView text = (TextView) depthHeaderLayout.findViewWithTag(textTag);
                        text.setText(depthHeaders[i + depthIdx]);
                    }
                }

            });

        }
    }

    /**
     * Uses the same scheme as the depth headers, but with tags textViewRowId1–4 and the resource
     * array, which needs at least realizedIdx+4 entries outside landscape.
     */
    private void updateRealizedHeaders() {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                int endIndex;
                if (screenMode == 1) {
                    endIndex = realizedHeaders.length;
                } else {
                    endIndex = 4;
                }

                for (int i = 0; i < endIndex; i++) {
                    String textTag = String.format("textViewRowId%d", i + 1);
                    TextView text = (TextView) realizedHeaderLayout.findViewWithTag(textTag);
                    text.setText(realizedHeaders[i + realizedIdx]);
                }
            }
        };
        handler.post(runnable);
    }

    public int getSelectedLanguage() {
        return selectedLanguage;
    }

    /**
     * Takes effect only if called before init, which applies the locale.
     */
    public void setSelectedLanguage(int selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    /**
     * Sets the window start without refreshing the adapter or headers; initViews overwrites both
     * indexes, so values set before init are replaced.
     */
    public void setIdxRealized(int idx) {
        realizedIdx = idx;
    }

    public void setIdxDepth(int idx) {
        depthIdx = idx;
    }
}
