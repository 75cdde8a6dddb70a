/*
 * Shows a list of market rows as groups of an expandable, swipeable list. Each group row is filled
 * from a ColumnData's newColVal array, and each group can have one child that holds a line chart
 * with summary values. Rows enter through the constructor or setDataset, which re-key them into
 * columns by position. getGroupView then calls buildGroupView, which calls bindRow. Before the
 * first row binds, callers must set the text view ids, the animation view id and the listener.
 * Only one group stays expanded at a time; its position is kept in expandedGroup, and
 * setGraphicData draws into the one shared chart controller.
 */
package belmenex.com.mtxtable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.helper.ChartConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import belmenex.com.mtxtable.swipe.SwipeListView;

public class SwipeableListViewAdapter extends BaseExpandableListAdapter {

    /**
     * Holder for a group row, stored in the row's tag. valueViews keeps the order of
     * rowTextViewIds: the first entry shows the symbol or its alias, and the last shows the column
     * chosen by showingColumnIndex.
     */
    public static class ViewHolderWithOutExp extends ViewHolder {
        private TextView dateView;
        private TextView animationView;
        ArrayList<TextView> valueViews;
    }

    public static class ViewHolder {
        public ImageView ivSide;
        public TextView tvGeneric;
        public TextView tvSymbol;
        public TextView tvPrice;

        RelativeLayout rowLayout;
        public String symbolName;
        Button buyButton;
        Button sellButton;
        Button closePositionButton;
        LinearLayout itemLayout;
    }


    /**
     * The two arrows are loaded in the constructor. noUpdateDrawable stays null until
     * setDrawableForNoUpdate is called.
     */
    private Drawable downArrow, upArrow;
    private Drawable noUpdateDrawable;

    /**
     * Index into newColVal for the last value view of each row. changeShowingColumn and
     * setShowingColumnIndex change it.
     */
    private int showingColumnIndex;
    /**
     * Index of the newColVal entry whose sign picks the text colour. It stays -1 until
     * setDiffIndex is called.
     */
    private int diffIndex = -1;
    private int layoutId = R.layout.row_symbollist_landscape;
    /**
     * Keys are the positions 0..n-1 given by fillColumns, so a group position is also the key of
     * its row.
     */
    private TreeMap<Integer, ColumnData> columns = new TreeMap<>();
    /**
     * Maps a real symbol to the text shown for it. changeShowingColumn looks it up in reverse to
     * get the symbol back from a visible row.
     */
    private Map<String, String> symbolAliases;

    public Hashtable<Integer, String> headers;
    private Context context;
    private int symbolNameTextViewId;
    private ArrayList<Integer> rowTextViewIds;
    private Integer dateTextViewId;
    private int animationTextViewId;
    /**
     * flashRow sets the row background back to this value when a flash ends. No shown code changes
     * it from 0.
     */
    private int baseColor = 0;
    private boolean diffColored;
    /**
     * A value of 0 means unset; flashRow then loads it from the refreshColor resource the first
     * time a flash runs.
     */
    public int refreshColor;
    public int textRefreshColor;
    public int textStdColor;
    public boolean isRoundedCorner;

    /**
     * A value of 0 leaves the row background as the layout has it, for the even rows and the odd
     * rows alike.
     */
    private int evenRowColor = 0, oddRowColor = 0;
    private ExpandableListView expListView;
    private SymbolListListener listener;
    private boolean swipeButtonsForViop = false;

    private boolean expandable = true;
    /**
     * Set by the scroll listener while the list is not idle. bindRow starts no flash while this is
     * true.
     */
    private boolean scrolling;
    /**
     * Position of the single expanded group, or -1 when none is open.
     */
    private int expandedGroup = -1;

    private boolean longShortButtons = false;
    private boolean showViopTradeButtons;
    private ChartConfig chartConfig;

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * One controller shared by all groups. It is created only when a child view is first inflated
     * and is reused with every recycled child view.
     */
    private SymbolListChartController chartController;
    /**
     * The values 0 and 2 give each group one child. setDataset always stores 0 here.
     */
    private int expandMode;

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The chart layout and controller are built only when no recycled view is passed in. The
        // decimal count of the group open at that moment stays in the controller for later groups
        // too.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.row_symbollist_child, null);
            RelativeLayout rlMain = (RelativeLayout) convertView.findViewById(R.id.rlMainGraphicView);
            chartController = new SymbolListChartController();
            chartController.setView(rlMain.getContext(), rlMain, getColumnData(groupPosition).decimal, chartConfig);
        }
        // The chart's title and value texts are refreshed on every call, because the same child
        // view may now sit under a different group.
        chartController.setGraphicScreenDatas(headers, getColumnData(groupPosition));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is looked up at click time, so the listener gets whatever row is at that
                // position now.
                listener.OnDetailClick(getColumnData(groupPosition));
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // When expandable is false, or expandMode is not 0 or 2, groups report no children and
        // have nothing to open.
        if (expandable) {
            if (expandMode == 0 || expandMode == 2) {
                return 1;
            } else {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return columns.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows are always built swipeable, so expListView must be a SwipeListView here.
        return buildGroupView(groupPosition, convertView, parent, true);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        // The chart and the first three values are cleared on collapse. The controller is kept for
        // the next expansion.
        if (chartController != null)
            chartController.onDestroy();
        // The listener must be set before any group collapses, or this call throws.
        listener.OnCollapsed(getColumnData(groupPosition));
        expandedGroup = -1;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        listener.OnExpanded(getColumnData(groupPosition), groupPosition);
        // Collapses the group that was open before, so that at most one stays expanded. The new
        // position is then recorded.
        if (groupPosition != expandedGroup) {
            expListView.collapseGroup(expandedGroup);
        }
        expandedGroup = groupPosition;
    }

    /**
     * Only the row data, the list and the arrows are set here. The text view ids and the listener
     * come from setters, which must run before the list first lays out rows.
     */
    public SwipeableListViewAdapter(TreeMap<Integer, ColumnData> newColumns, ExpandableListView view, Context cont) {
        fillColumns(newColumns);
        setExpListView(view);
        context = cont;
        downArrow = ContextCompat.getDrawable(cont, R.drawable.down);
        upArrow = ContextCompat.getDrawable(cont, R.drawable.up);
    }

    /**
     * Writes the entries in ascending key order to keys 0, 1, 2 and so on. For example, source
     * keys {5, 9, 12} become {0, 1, 2}, and each group position then maps straight to a row.
     */
    private void fillColumns(TreeMap<Integer, ColumnData> newColumns) {
        int k = 0;
        for (Map.Entry<Integer, ColumnData> entry : newColumns.entrySet()) {
            columns.put(k++, entry.getValue());
        }
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first row whose newColVal[0] equals the symbol, or null if none
     * does.
     */
    private ColumnData findColumnBySymbol(String symbol) {
        for (ColumnData data : columns.values()) {
            if (data.newColVal != null && data.newColVal[0] != null && data.newColVal[0].equals(symbol)) {
                return data;
            }
        }
        return null;
    }

    public void clear() {
        columns.clear();
        notifyDataSetChanged();
    }

    private boolean isIseOrViop(ColumnData data) {
        return data.isIse || data.isViop;
    }

    private View buildGroupView(int groupPosition, View convertView, ViewGroup parent, boolean isSwipeable) {
        try {
            final ViewHolderWithOutExp holder;
            // The views are found only once per inflated row and cached in the holder, which is
            // kept in the view's tag for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);

                holder = new ViewHolderWithOutExp();
                holder.ivSide = (ImageView) convertView.findViewById(R.id.ivSide);

                holder.valueViews = new ArrayList<>();
                // The order of the ids fixes the order of valueViews, which bindRow relies on: the
                // first is the symbol and the last is the swipe column.
                for (Integer id : rowTextViewIds) {
                    holder.valueViews.add((TextView) convertView.findViewById(id));
                }

                holder.animationView = (TextView) convertView.findViewById(animationTextViewId);
                if (dateTextViewId != null) {
                    holder.dateView = (TextView) convertView.findViewById(dateTextViewId);
                }

                holder.buyButton = (Button) convertView.findViewById(R.id.btnBuy);
                holder.sellButton = (Button) convertView.findViewById(R.id.btnSell);
                holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.rlMain);

                holder.closePositionButton = (Button) convertView.findViewById(R.id.button_close_position);

                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLL);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolderWithOutExp) convertView.getTag();
            }
            // Binds on every call, because a recycled view may still show another group's data.
            bindRow(holder, groupPosition);
            if (isSwipeable) {
                ((SwipeListView) expListView).recycle(convertView, groupPosition);
            }
        } catch (ClassCastException ex) {
        }
        return convertView;
    }

    /**
     * Returns null when no row sits at the given position.
     */
    private ColumnData getColumnData(int grPos) {
        try {
            return columns.get(grPos);
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * Picks a colour from the diff value: any '-' means negative, a numeric zero means normal, and
     * anything else means positive. For example, "-1.25" gives negative, "0.00" gives normal and
     * "3.4" gives positive. A value that is not a number and has no '-' throws, the exception is
     * caught here, and the colour stays as it was.
     */
    private void colorDiffText(ColumnData data, TextView textView) {
        try {
            if (data.newColVal[diffIndex].contains("-"))
                textView.setTextColor(ContextCompat.getColor(expListView.getContext(), R.color.symbolRowDiffNegatif));
            else if (Double.valueOf(data.newColVal[diffIndex]) == 0) {
                textView.setTextColor(ContextCompat.getColor(expListView.getContext(), R.color.symbolRowDiffNormal));
            } else {
                textView.setTextColor(ContextCompat.getColor(expListView.getContext(), R.color.symbolRowDiffPozitive));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Paints the view with refreshColor and textRefreshColor. After 500 ms it puts back baseColor
     * and textStdColor and sets data.refresh. Only a TextView gets its text colour changed;
     * bindRow passes the row's animation view.
     */
    private void flashRow(final ColumnData data, final View rlMain) {

        if (refreshColor == 0)
            refreshColor = ContextCompat.getColor(context, R.color.refreshColor);
        if (textRefreshColor == 0)
            textRefreshColor = ContextCompat.getColor(context, R.color.symbolRowDiffNormal);


        // The colours are copied into finals so the timer restores the values it had when the
        // flash started, even if the fields change in the meantime.
        final int oldText = baseColor;
        final int oldRefresh = refreshColor;
        final int newRefresh = textRefreshColor;
        final int oldTextStd = textStdColor;

        final GradientDrawable gd = new GradientDrawable();
        if (isRoundedCorner) {
            float radius = 16;
            gd.setCornerRadius(radius);
        }
        gd.setColor(oldRefresh);
        rlMain.setBackgroundDrawable(gd);
        setTextColorOf(rlMain, newRefresh);
        // The timer runs 500 ms with 100 ms ticks; only onFinish does any work.
        new CountDownTimer(500, 100) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                gd.setColor(oldText);
                rlMain.setBackgroundDrawable(gd);
                setTextColorOf(rlMain, oldTextStd);
                // bindRow flashes only rows whose refresh flag is false, so marking it here stops
                // repeated flashes on later rebinds.
                data.refresh = true;
            }
        }.start();
    }

    /**
     * Skips setText when the text already matches, which spares a needless update on every rebind.
     */
    private void setTextIfChanged(TextView tv, String newStr) {
        if (tv.getText().toString().equals(newStr)) return;
        tv.setText(newStr);
    }


    private void setTextColorOf(View v, int color) {
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(color);
        }
    }


    public void changeShowingColumn(int newColumnIndex) {
        //swipe da göstereceği yeri değiştirmek için kullanıyurum.
        showingColumnIndex = newColumnIndex;
        // Updates the visible rows in place instead of rebinding them. For each child view of the
        // list it reads the shown symbol, maps an alias back to the symbol, finds the row and
        // writes newColVal[newColumnIndex] into the last value view. Rows that are not visible
        // pick up the new column on their next bind through showingColumnIndex.
        String symbolText = "";
        if (columns.size() > 0) {
            expListView.refreshDrawableState();
            for (int childIndex = 0; childIndex < expListView.getChildCount(); childIndex++) {
                View childView = expListView.getChildAt(childIndex);
                if (childView != null) {
                    // The last id in rowTextViewIds is the swipe-column view, the same one bindRow
                    // fills from showingColumnIndex.
                    TextView v = (TextView) childView.findViewById(rowTextViewIds.get(rowTextViewIds.size() - 1));
                    TextView vSym = (TextView) childView.findViewById(symbolNameTextViewId);
                    if (v != null && vSym != null) {
                        symbolText = vSym.getText().toString();

                        // Reverse alias lookup, where the first entry whose value matches wins.
                        // For example, with {"ABC" -> "Abc Co"}, a row showing "Abc Co" resolves
                        // to "ABC".
                        if (symbolAliases != null) {
                            for (Map.Entry<String, String> entry : symbolAliases.entrySet()) {

                                if (entry.getValue().equals(symbolText)) {
                                    symbolText = entry.getKey();
                                    break;
                                }
                            }
                        }

                        ColumnData column = findColumnBySymbol(symbolText);
                        if (column != null) {
                            v.setText(column.newColVal[newColumnIndex]);
                            // The diff column always gets its sign colour here, whatever
                            // diffColored is set to. Every other column is set back to
                            // textStdColor.
                            if (newColumnIndex == diffIndex) {
                                colorDiffText(column, v);
                            } else v.setTextColor(textStdColor);
                        }

                    }
                }
            }
        }
    }

    /**
     * A row whose symbol is missing or empty is left untouched, so a recycled view keeps whatever
     * it showed before.
     */
    private synchronized void bindRow(final ViewHolderWithOutExp holder, final int groupPosition) {
        final ColumnData data = getColumnData(groupPosition);

        if (data != null && data.newColVal != null && data.newColVal[0] != null &&
                !data.newColVal[0].equals("")) {

            // Zebra colouring by the parity of the position: positions 0, 2, 4 take evenRowColor
            // and 1, 3, 5 take oddRowColor.
            if (groupPosition % 2 == 0) {
                if (evenRowColor != 0)
                    holder.itemLayout.setBackgroundColor(evenRowColor);
            } else {
                if (oddRowColor != 0)
                    holder.itemLayout.setBackgroundColor(oddRowColor);
            }
            holder.symbolName = data.newColVal[0];

            try {
                if (symbolAliases != null && symbolAliases.containsKey(data.newColVal[0])) {

                    setTextIfChanged(holder.valueViews.get(0), symbolAliases.get(data.newColVal[0]));
                } else {

                    setTextIfChanged(holder.valueViews.get(0), data.newColVal[0]);
                }
                // The middle views take newColVal at the same index, leaving out the first and
                // last views. With 5 views, view 0 is the symbol, views 1 to 3 show newColVal[1]
                // to newColVal[3], and view 4 shows newColVal[showingColumnIndex].
                for (int dataPos = 1; dataPos < holder.valueViews.size() - 1; dataPos++) {

                    setTextIfChanged(holder.valueViews.get(dataPos), data.newColVal[dataPos]);
                    if (diffColored && dataPos == diffIndex) {
                        colorDiffText(data, holder.valueViews.get(dataPos));
                    }
                }
                setTextIfChanged(holder.valueViews.get(holder.valueViews.size() - 1), data.newColVal[showingColumnIndex]);

                if (diffColored && showingColumnIndex == diffIndex) {
                    colorDiffText(data, holder.valueViews.get(holder.valueViews.size() - 1));
                }

                if (holder.dateView != null) {
                    // The date is always read from newColVal[9].
                    setTextIfChanged(holder.dateView, data.newColVal[9]);
                }
                // Looks the row up again by its symbol. When symbols are unique, this returns data
                // itself.
                ColumnData columnData = findColumnBySymbol(data.newColVal[0]);
                if (longShortButtons && columnData.isViop) {
                    setTextIfChanged(holder.buyButton, "Uzun");
                    setTextIfChanged(holder.sellButton, "Kısa");
                }

                // Applies only when enabled: rows with isViop set hide buy and sell and show the
                // close-position button, and the other rows do the reverse.
                if (swipeButtonsForViop) {
                    if (columnData.isViop) {
                        holder.buyButton.setVisibility(View.GONE);
                        holder.sellButton.setVisibility(View.GONE);
                        holder.closePositionButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.buyButton.setVisibility(View.VISIBLE);
                        holder.sellButton.setVisibility(View.VISIBLE);
                        holder.closePositionButton.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                // Any exception stops the rest of the text and button updates above, but the click
                // listeners below are still attached.
                ex.printStackTrace();
            }

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnDetailClick((ColumnData) data.clone());
                }
            };

            for (TextView tv : holder.valueViews) {
                tv.setOnClickListener(clickListener);
            }

            if (swipeButtonsForViop) {
                holder.closePositionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A close-position press is reported to the listener as a sell (isBuy
                        // false) for the row's symbol.
                        listener.OnBuySellClick(false, ((ColumnData) data.clone()).newColVal[0]);
                    }
                });
            }

            holder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnBuySellClick(true, ((ColumnData) data.clone()).newColVal[0]);
                }
            });

            holder.sellButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnBuySellClick(false, ((ColumnData) data.clone()).newColVal[0]);
                }
            });

            if (isIseOrViop(data)) {
                holder.rowLayout.findViewById(R.id.backLL).setVisibility(View.VISIBLE);
            } else {
                holder.rowLayout.findViewById(R.id.backLL).setVisibility(View.VISIBLE);
            }

            // Every row bind builds a new Vector of all rows and hands it to the swipe touch
            // listener, so swiping works on the current data.
            Vector<ColumnData> sentVector = new Vector<>(columns.values());
            ((SwipeListView) expListView).getTouchListener().setDataVector(sentVector);

            // The arrow shows data.direction. A flash runs only when info[2] is positive, the row
            // has not flashed yet and the list is not scrolling.
            if (data.info != null) {
                holder.ivSide.setImageDrawable(getArrowForDirection(data.direction));
                if (!data.refresh && !this.scrolling) {
                    if (data.info[2] > 0) {
                        flashRow(data, holder.animationView);
                    }
                }
            }
        }
    }


    private Drawable getNoUpdateDrawable() {
        return noUpdateDrawable;
    }

    /**
     * The codes 49 and 50 map to the down arrow, 51 and 52 to the up arrow, and any other value to
     * the no-update drawable, which may be null.
     */
    public Drawable getArrowForDirection(int direction) {
        switch (direction) {
            case 49:
            case 50:
                return downArrow;
            case 51:
            case 52:
                return upArrow;
            default:
                return getNoUpdateDrawable();
        }
    }

    public void setSymbolNameTextViewId(int symbolNameTextViewId) {
        this.symbolNameTextViewId = symbolNameTextViewId;
    }


    public void setShowingColumnIndex(int showingColumnIndex) {
        this.showingColumnIndex = showingColumnIndex;
    }


    /**
     * While this is never called the id stays null, and rows get no date view.
     */
    public void setDateTextViewId(int id) {
        dateTextViewId = id;
    }


    public void setDiffColored(boolean dif) {
        diffColored = dif;
    }


    public void setAnimationTextViewId(int id) {
        animationTextViewId = id;
    }


    /**
     * Must be set before the first row binds. The first id is the symbol view and the last is the
     * swipe-column view.
     */
    public void setRowsColumnTextViewArrayList(ArrayList<Integer> ids) {
        rowTextViewIds = ids;
    }


    public void setLayoutID(int id) {
        layoutId = id;
    }


    public void setDrawableForNoUpdate(Drawable d) {
        noUpdateDrawable = d;
    }


    public void setChartConfig(ChartConfig pConfig) {
        chartConfig = pConfig;
    }

    public void setActiveList(ArrayList<String> activeList) {
    }

    public void setSwipeButtonsLongShortForViop() {
        longShortButtons = true;
    }

    public void setSwipeButtonsForViop(boolean bool, String label1, String label2, String label3) {
        swipeButtonsForViop = bool;
    }

    /**
     * Posts to the main looper, so it may be called from any thread. It draws only when the
     * controller exists and a group is expanded.
     */
    public void setGraphicData(final float[][] values) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                if (chartController != null && expListView.isGroupExpanded(expandedGroup) && expandedGroup != -1) {
                    chartController.drawLine(values);
                }

            }
        });
    }

    public void setBitmapTrader(Bitmap bmp) {
    }

    public void setListListener(SymbolListListener listener) {
        this.listener = listener;
    }

    public void setExpListView(ExpandableListView expListView) {
        this.expListView = expListView;
        // Replaces any scroll listener already set on the list, so that the scrolling flag follows
        // the scroll state.
        this.expListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    public void setListZebraColorEvenRow(int color) {
        evenRowColor = color;
    }

    public void setListZebraColorOddRow(int color) {
        oddRowColor = color;
    }

    public void setExpandable(boolean bool) {
        expandable = bool;
    }

    public void setShowViopTradeButtons(boolean show) {
        showViopTradeButtons = show;
    }

    public void setDiffIndex(int diffIndex) {
        this.diffIndex = diffIndex;
    }

    public void setDbCompass(boolean compassIsEnable) {

    }

    /**
     * Replaces the aliases and headers, then refills columns. It refreshes the open chart's texts
     * only when a group is expanded, the controller exists, the list is not empty and the expanded
     * position equals the expandMode argument.
     */
    public void setDataset(int expandMode, Hashtable<Integer, String> headers, TreeMap<Integer, ColumnData> newColumns, Map<String, String> symbolAliases) {

        this.symbolAliases = symbolAliases;
        this.headers = headers;
        this.expandMode = 0;
        fillColumns(newColumns);
        if (expandable) {
            if (this.expandMode == 0 || this.expandMode == 2) {
                if (chartController != null && expListView.isGroupExpanded(expandedGroup) && expandedGroup != -1) {
                    if (expandedGroup == expandMode && columns.size() > 0) {
                        chartController.setGraphicScreenDatas(headers, getColumnData(expandedGroup));
                    }
                }
            }
        }
    }
}
