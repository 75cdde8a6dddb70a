/*
 * Drives a swipeable symbol table from incoming row updates. incomingUpdateRefresh wraps each
 * update in a PendingUpdate and queues it on a single Timer thread: a header update (info[0] == 0)
 * runs at once, and a row update waits 150 ms and is merged with later updates that have the same
 * key, so only the newest arguments run. PendingUpdate.run writes columnNames, or the row's
 * ColumnData in columnDataMap, and notifyAdapter then posts a snapshot of the map to the main
 * thread for the SwipeableListViewAdapter. Call setHeadersLinearLayoutList and the other setters
 * before initWithOutExpandable, which builds the adapter from their values and reads
 * headerLayouts. clearData and refresh reset and redraw through the same timer and main-thread
 * path.
 */
package belmenex.com.mtxtable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.helper.ChartConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import belmenex.com.mtxtable.swipe.BaseSwipeListViewListener;
import belmenex.com.mtxtable.swipe.SwipeListView;

public class MTXTableSwipeableController {

    /**
     * Stays false until a header update has run. PendingUpdate.run drops every row update that
     * arrives while it is false, and clearData sets it back to false.
     */
    private boolean dataReady;
    private ArrayList<LinearLayout> headerLayouts;
    /**
     * The column ID shown in the last header and in the adapter's rotating column. It starts at
     * headerLayouts.size()-1 and moves forward each time the last header is clicked.
     */
    private int showingColumnIndex;
    private Hashtable<Integer, String> getColumnNames() {
        return columnNames;
    }

    /**
     * Maps column ID to header text. A header update clears and rebuilds it, and its size decides
     * how many cells a new row gets.
     */
    private Hashtable<Integer, String> columnNames = new Hashtable<>();
    private ArrayList<String> rowKeys = new ArrayList<>();
    /**
     * Maps row number (info[0]) to that row's data. The adapter is built over this same map;
     * writes lock on it, and refresh hands the adapter a copy taken under that lock.
     */
    private TreeMap<Integer, ColumnData> columnDataMap = new TreeMap<>();
    private ArrayList<String> symbols = new ArrayList<>();
    private Map<String, String> symbolsDescription = new HashMap<>();
    private ArrayList<String> activeList = new ArrayList<>();

    private ArrayList<Integer> rowsColumnIds;
    private boolean tradeViopAvailable;
    private boolean tradeIseAvailable;
    private boolean showViopTradeButtons;
    private boolean viopSwipeEnabled = false;
    private boolean longShortSwipeEnabled = false;

    private ExpandableListView expandableListView;
    private SwipeableListViewAdapter adapter;
    private View rootView;
    private SwipeListView swipeListView;

    private boolean controlSymbols;
    private boolean fullLength;
    private float offsetX;
    private float offsetY;

    private View headerView;
    private Bitmap traderBitmap;
    private int dateTextViewId;
    private Drawable noUpdateDrawable;
    private String swipeButtonText1;
    private String swipeButtonText2;
    private String swipeButtonText3;

    public boolean isRoundedCorner;

    /**
     * A value of 0 means unset, and initWithOutExpandable replaces it with the matching color
     * resource. The same holds for the two text colors below, so an explicit 0 cannot be kept as a
     * color.
     */
    public int refreshColor = 0;
    public int textRefreshColor = 0;
    public int textStdColor = 0;

    private boolean diffColored = false;
    /**
     * The column ID whose header text contains "%", or -1 until such a header arrives; it is
     * passed to the adapter.
     */
    private int diffIndex = -1;
    private int zebraEvenRowColor = 0;
    private int zebraOddRowColor = 0;

    private int animationTextViewId;
    private int symbolNameTextViewId;

    /**
     * Starts with an empty row map and dataReady false. The adapter does not exist until
     * initWithOutExpandable runs, so updates and clearData need that call first.
     */
    public MTXTableSwipeableController(int branch) {
        columnDataMap = new TreeMap<>();
        dataReady = false;
    }

    /**
     * Touches the views only on the main thread. args[0] is a ColumnData whose info[0] selects the
     * case: 0 redraws the header texts, and any other value passes the map snapshot in args[1] to
     * the adapter.
     */
    private void notifyAdapter(final Vector<Object> args) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ColumnData columnData = (ColumnData) args.get(0);
                int[] info = columnData.info;
                if (info[0] == 0) {
                    refreshHeaderTexts();

                    if (expandableListView != null) {
                        if (expandableListView.getHeaderViewsCount() > 0) {
                            expandableListView.removeHeaderView(headerView);
                        }
                    }
                } else {
                    TreeMap<Integer, ColumnData> map = (TreeMap<Integer, ColumnData>) args.get(1);
                    // Row numbers start at 1 and the adapter's index starts at 0, so an update for
                    // row 5 calls setDataset(4, ...).
                    adapter.setDataset(info[0] - 1, columnNames, map, symbolsDescription);
                }
            }
        });
    }

    private void refreshHeaderTexts() {
        // sets the header texts from the column names
        try {
            // Header i shows the name of column i, and every TextView child of a layout gets the
            // same text. If an exception is thrown, for example because headerLayouts was never
            // set, it is printed and the remaining headers keep their old text.
            for (int i = 0; i < headerLayouts.size(); i++) {
                LinearLayout linearLayout = headerLayouts.get(i);
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    if (linearLayout.getChildAt(j) instanceof TextView) {
                        // The last header shows the rotating column: with 4 layouts and
                        // showingColumnIndex 6, the headers read columns 0, 1, 2 and 6.
                        if (i == headerLayouts.size() - 1) {
                            ((TextView) linearLayout.getChildAt(j)).setText(columnNames.get(showingColumnIndex));
                        } else {
                            ((TextView) linearLayout.getChildAt(j)).setText(columnNames.get(i));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Drawable getNoUpdateDrawable() {
        return noUpdateDrawable;
    }

    /**
     * One Timer means one worker thread, so queued updates run one after another in the order of
     * their scheduled times. It is created on first use in incomingUpdateRefresh and replaced in
     * clearData.
     */
    private Timer timer;

    /**
     * Cancelling the timer discards every queued PendingUpdate. A new timer is created at once, and
     * it clears the collections before it runs any later update.
     */
    public void clearData() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The cancelled deliveries go too, or later updates for their keys would wait on them forever.
        pendingTasks.clear();

        // Clearing runs first on the new timer, which runs later updates after it. The views are
        // then updated on the main thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Locked because refresh copies the map under the same lock, so a copy is never
                // taken halfway through the clear.
                synchronized (columnDataMap) {
                    columnDataMap.clear();
                }

                columnNames.clear();
                // With dataReady false, row updates that arrive before the next header update are
                // dropped and do not recreate rows sized for the old columns.
                dataReady = false;
                rowKeys.clear();

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (expandableListView != null) {
                            if (expandableListView.getHeaderViewsCount() > 0) {
                                expandableListView.removeHeaderView(headerView);
                            }
                        }

                        // Uses the adapter, so clearData needs initWithOutExpandable to have run
                        // first. The adapter gets index 0 and an empty map.
                        adapter.setDataset(0, columnNames, new TreeMap<Integer, ColumnData>(), symbolsDescription);
                    }
                });
            }
        }, 0);
    }

    public SwipeableListViewAdapter getAdapterLvSymbols() {
        return adapter;
    }

    public Context getContext() {
        return rootView.getContext();
    }

    /**
     * Returns the stored list itself, so changes made by the caller also change what refresh
     * checks.
     */
    public ArrayList<String> getSymbols() {
        return symbols;
    }

    /**
     * One scheduled delivery of an update. key is its entry in pendingTasks, and setArguments lets
     * a newer update with the same key replace args before the task runs, so only the last version
     * reaches the table.
     */
    private class PendingUpdate extends TimerTask {

        private String key;
        private Vector<Object> args;

        PendingUpdate(String key, Vector<Object> args) {
            this.key = key;
            this.args = args;
        }

        public void setArguments(Vector<Object> args) {
            this.args = args;
        }

        @Override
        public void run() {
            // The entry is removed before any work, so an update that arrives while this task runs
            // schedules a new task and does not overwrite the args of one that has already
            // started.
            pendingTasks.remove(key);

            // The casts depend on the exact order in which incomingUpdateRefresh adds the seven
            // arguments; changing one order without the other causes a ClassCastException here.
            int[] info = (int[]) args.get(0);
            String[] columndata = (String[]) args.get(1);
            int[] colID = (int[]) args.get(2);
            boolean pageRefresh = (boolean) args.get(3);
            String viop = (String) args.get(4);
            String ise = (String) args.get(5);
            int decimal = (int) args.get(6);

            if (info[0] == 0) {
                dataReady = true;

                columnNames.clear();

                // colID and columndata are parallel arrays: colID.length entries are read, so
                // columndata must be at least that long. If several headers contain "%", the last
                // one becomes diffIndex.
                for (int i = 0; i < colID.length; i++) {
                    if (columndata[i].contains("%")) {
                        diffIndex = colID[i];
                        adapter.setDiffIndex(diffIndex);
                    }
                    columnNames.put(colID[i], columndata[i]);
                }

                ColumnData col = new ColumnData();
                col.info = info;

                Vector<Object> notificationArgs = new Vector<>();
                notificationArgs.add(col);
                // The snapshot is a new map that holds the same ColumnData objects, so the adapter
                // sees later edits made to existing rows.
                notificationArgs.add(columnDataMap.clone());
                notifyAdapter(notificationArgs);
            } else {
                if (!dataReady) return;

                if (columndata[0] != null)
                    if (info[0] > 0) {
                        // Rows are found by their row number, info[0].
                        ColumnData colData = columnDataMap.get(info[0]);

                        if (colData == null) {
                            // An unknown row is created only from an update carrying more than 3
                            // values. Two values for a row not yet seen are ignored.
                            if (columndata.length <= 3) return;

                            colData = new ColumnData();
                            // One cell per known column, each started as "" so cells not yet sent
                            // show empty text and not null. Column IDs must lie below
                            // columnNames.size(): with 10 columns, ID 10 throws at the assignment
                            // below.
                            colData.newColVal = new String[columnNames.size()];

                            for (int i = 0; i < columnNames.size(); i++) {
                                colData.newColVal[i] = "";
                            }

                            synchronized (columnDataMap) {
                                columnDataMap.put(info[0], colData);
                            }
                        }

                        for (int i = 0; i < colID.length; i++) {
                            // Only the columns listed in colID are overwritten, and the others
                            // keep their earlier values, so partial updates merge into the row.
                            colData.newColVal[colID[i]] = columndata[i];
                        }

                        colData.info = info;
                        // Reads info[9], so every row update needs an info array of at least 10
                        // elements.
                        colData.direction = info[9];


                        colData.refresh = pageRefresh;
                        colData.decimal = decimal;

                        // These flags are only ever set to true, so once set they stay set for the
                        // row until clearData empties the map.
                        if (tradeIseAvailable && ise != null)
                            colData.isIse = true;

                        if (tradeViopAvailable && viop != null)
                            colData.isViop = true;

                        // Column 0 holds the symbol; it is "" if no update has sent that column
                        // yet.
                        colData.symbolName = colData.newColVal[Constants.SYMBOL_COLUMN_NAMES.SYMBOL_0];

                        Vector<Object> notificationArgs = new Vector<>();
                        notificationArgs.add(colData);
                        notificationArgs.add(columnDataMap.clone());
                        notifyAdapter(notificationArgs);

                    }
            }
        }
    }

    /**
     * Maps each key to its update that has not run yet. It is a concurrent map because the timer
     * thread removes entries while incomingUpdateRefresh adds, reads and cancels them.
     */
    private Map<String, PendingUpdate> pendingTasks = new ConcurrentHashMap<>();

    public void incomingUpdateRefresh(int[] info, String[] columndata, int[] colID, boolean pageRefresh, String viop, String ise, int decimal) {
        Vector<Object> vArgs = new Vector<>();

        vArgs.add(info);
        vArgs.add(columndata);
        vArgs.add(colID);
        vArgs.add(pageRefresh);
        vArgs.add(viop);
        vArgs.add(ise);
        vArgs.add(decimal);

        // Created on first use, and after clearData replaces the timer, later updates go to the
        // new one.
        if (timer == null)
            timer = new Timer();

        // Header updates run with no delay and are never merged: their key "header" is never
        // placed in pendingTasks.
        if (info[0] == 0) {
            PendingUpdate pendingUpdate = new PendingUpdate("header", vArgs);
            timer.schedule(pendingUpdate, 0);
            return;
        }


        // Spreads the values by column ID into 20 slots, only so that column 0, the symbol, can be
        // read. A column ID of 20 or more, or a colID shorter than columndata, is logged, and the
        // loop goes on.
        String[] values = new String[20];
        for (int i = 0; i < columndata.length; i++) {
            try {
                values[colID[i]] = columndata[i];
            } catch (Exception ex) {
                Log.e("MTXTable", "colId colval");
            }
        }

        // The key is the row number, plus ";symbol" when the update carries column 0. Row 12 with
        // symbol ABC gives "12;ABC", and row 12 without column 0 gives "12".
        String liste = String.valueOf(info[0]);
        if (values[0] != null)
            liste = liste + ";" + values[0];

        PendingUpdate pendingUpdate = pendingTasks.get(liste);
        if (pendingUpdate == null) {
            pendingUpdate = new PendingUpdate(liste, vArgs);
            pendingTasks.put(liste, pendingUpdate);
            // A key with a symbol cancels and removes every other pending key for the same row
            // number, with or without a symbol: "12;XYZ" cancels "12;ABC" and "12", but not "120".
            // A key without a symbol cancels nothing. Removing keys while iterating over a
            // ConcurrentHashMap's key set is allowed.
            if (liste.contains(";")) {
                String beforeSingleColon = liste.split(";")[0].toString();
                for (String key : pendingTasks.keySet()) {
                    String beforeSingleColon2;
                    if (key.contains(";")) {
                        beforeSingleColon2 = key.split(";")[0].toString();
                    } else {
                        beforeSingleColon2 = key;
                    }
                    if (!key.equals(liste) && beforeSingleColon.equals(beforeSingleColon2)) {
                        PendingUpdate remove = pendingTasks.remove(key);
                        if (remove != null)
                            remove.cancel();
                    }
                }
            }
            // Delay in milliseconds. Later updates with the same key only swap the arguments and
            // do not restart the delay, so a burst of updates runs once, about 150 ms after its
            // first update.
            timer.schedule(pendingUpdate, 150);
        } else {
            // Replacing args here is the merge step: only the newest update's values reach
            // PendingUpdate.run.
            pendingUpdate.setArguments(vArgs);
        }
    }

    /**
     * Builds the adapter over columnDataMap itself, not a copy. It also copies in the stored text
     * view IDs, zebra colors, swipe-button settings and starting column, so changing those fields
     * after this call does not reach the adapter.
     */
    public void initWithOutExpandable(View view, int hlLayoutId) {
        rootView = view;

        int swipeListViewId;
        // fullLength picks the full-height list variant in the layout; both IDs must exist in the
        // inflated view.
        if (fullLength)
            swipeListViewId = R.id.swSymbolWithOutExpFull;
        else
            swipeListViewId = R.id.swSymbolWithOutExp;

        swipeListView = (SwipeListView) rootView.findViewById(swipeListViewId);
        swipeListView.setVisibility(View.VISIBLE);

        adapter = new SwipeableListViewAdapter(columnDataMap, swipeListView, rootView.getContext());
        adapter.setRowsColumnTextViewArrayList(rowsColumnIds);
        adapter.setAnimationTextViewId(animationTextViewId);
        adapter.setSymbolNameTextViewId(symbolNameTextViewId);
        adapter.setActiveList(activeList);
        adapter.setDateTextViewId(dateTextViewId);
        adapter.setListZebraColorEvenRow(zebraEvenRowColor);
        adapter.setListZebraColorOddRow(zebraOddRowColor);
        if (viopSwipeEnabled)
            adapter.setSwipeButtonsForViop(viopSwipeEnabled, swipeButtonText1, swipeButtonText2, swipeButtonText3);
        if (longShortSwipeEnabled)
            adapter.setSwipeButtonsLongShortForViop();
        adapter.setShowingColumnIndex(showingColumnIndex);
        swipeListView.setSwipeMode(3);

        BaseSwipeListViewListener listViewListener = new BaseSwipeListViewListener() {
            @Override
            public void onOpened(int position, boolean toRight) {
                System.out.println("swipe : onOpened");
            }

            @Override
            public void onClosed(int position, boolean fromRight) {
            }

            @Override
            public void onListChanged() {
            }

            @Override
            public void onMove(int position, float x) {
            }

            @Override
            public void onStartOpen(int position, int action, boolean right) {
            }

            @Override
            public void onStartClose(int position, boolean right) {
            }

            @Override
            public void onClickFrontView(int position) {
            }

            @Override
            public void onClickBackView(int position) {
            }

            @Override
            public void onDismiss(int[] reverseSortedPositions) {
            }
        };
        swipeListView.setSwipeListViewListener(listViewListener);

        LinearLayout hlColumns = (LinearLayout) rootView.findViewById(R.id.llHeader);

        // -1 leaves the adapter's own row layout in place.
        if (hlLayoutId != -1) adapter.setLayoutID(hlLayoutId);
        adapter.setExpandable(false);
        adapter.setShowViopTradeButtons(showViopTradeButtons);
        adapter.setBitmapTrader(traderBitmap);
        adapter.isRoundedCorner = isRoundedCorner;

        // 0 is treated as unset and is replaced by the color resource; a color set earlier through
        // the public field is kept.
        if (refreshColor == 0)
            refreshColor = ContextCompat.getColor(rootView.getContext(), R.color.refreshColor);
        adapter.refreshColor = refreshColor;

        if (textRefreshColor == 0)
            textRefreshColor = ContextCompat.getColor(rootView.getContext(), R.color.textRefreshColor);
        adapter.textRefreshColor = textRefreshColor;

        if (textStdColor == 0)
            textStdColor = ContextCompat.getColor(rootView.getContext(), R.color.textStdColor);
        adapter.textStdColor = textStdColor;
        swipeListView.setAdapter(adapter);
        adapter.setDiffColored(diffColored);
        adapter.setDrawableForNoUpdate(getNoUpdateDrawable());

        // Clicking the last header moves the rotating column forward, and needs headerLayouts to
        // be non-empty.
        headerLayouts.get(headerLayouts.size()-1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!getColumnNames().isEmpty()) {
                    showingColumnIndex++;
                    // The wrap uses the column count and skips the columns that already have fixed
                    // headers. With 10 columns and 4 headers, index 9 becomes 10 % 10 = 0, which
                    // is reset to 3.
                    showingColumnIndex = showingColumnIndex % getColumnNames().size();
                    if(showingColumnIndex == 0){
                        showingColumnIndex = headerLayouts.size()-1;
                    }

                    // show the new column's name in the last header
                    for (int j = 0; j< headerLayouts.get(headerLayouts.size()-1).getChildCount(); j++){
                        View childAt = headerLayouts.get(headerLayouts.size() - 1).getChildAt(j);
                        if(childAt instanceof TextView){
                            ((TextView) childAt).setText(getColumnNames().get(showingColumnIndex));
                        }
                    }

                    // The adapter is told which column to show in each row's rotating cell.
                    adapter.changeShowingColumn(showingColumnIndex);
                }
            }
        });
    }

    /**
     * Resets the offsets and re-adds the header view if it is missing. When controlSymbols is set,
     * the header is added only once symbols is non-empty. The adapter is then given a snapshot of
     * the full map with index 0.
     */
    public void refresh() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Resets the offsets.
                    offsetY = 0;
                    offsetX = 0;

                    if (expandableListView != null)
                        if (expandableListView.getHeaderViewsCount() == 0) {
                            // With controlSymbols set and symbols empty, the header view is not
                            // added, and a later refresh adds it once symbols has entries.
                            if (controlSymbols && symbols.size() > 0) {
                                expandableListView.addHeaderView(headerView);
                            } else if (!controlSymbols) {
                                expandableListView.addHeaderView(headerView);
                            }
                        }

                    TreeMap<Integer, ColumnData> map;
                    synchronized (columnDataMap) {
                        // The copy is taken under the same lock that the timer thread uses for
                        // writes, so the adapter never gets a map that is half cleared or half
                        // inserted.
                        map = (TreeMap<Integer, ColumnData>) columnDataMap.clone();
                    }
                    // Index 0 is the same value clearData passes.
                    adapter.setDataset(0, columnNames, map, symbolsDescription);

                } catch (IllegalStateException ise) {
                    Log.v("IStateEx on refresh", ise.getMessage());
                }
            }
        });
    }

    public void setAnimationTextViewId(int id) {
        this.animationTextViewId = id;
    }

    public void setBitmapTrader(Bitmap traderBitmap) {
        this.traderBitmap = traderBitmap;
    }

    public void setControlSymbols(boolean controlSymbols) {
        this.controlSymbols = controlSymbols;
    }

    public void setGraphicData(float[][] graphicData) {
        adapter.setGraphicData(graphicData);
    }

    public void setRowsColumnTextViewArrayList(ArrayList<Integer> rowsColumnTextViewArrayList) {
        this.rowsColumnIds = rowsColumnTextViewArrayList;
    }

    public void setShowViopTradeButtons(boolean showViopTradeButtons) {
        this.showViopTradeButtons = showViopTradeButtons;
    }

    public void setSwipeButtonsForViop(boolean viopSwipeOn, String button1, String button2, String button3) {
        viopSwipeEnabled = viopSwipeOn;
        swipeButtonText1 = button1;
        swipeButtonText2 = button2;
        swipeButtonText3 = button3;
    }

    public void setSwipeButtonsLongShortForViop() {
        longShortSwipeEnabled = true;
    }

    public void setSymbolNameTextViewId(int Id) {
        this.symbolNameTextViewId = Id;
    }

    public void setSymbols(ArrayList<String> symbolsArray) {
        // Works on a shallow copy of the list and drops its first element. An empty list makes
        // remove(0) throw IndexOutOfBoundsException.
        symbols = (ArrayList<String>) symbolsArray.clone();
        symbols.remove(0);
    }

    /**
     * Stored by reference and passed to the adapter on every setDataset call, so later changes to
     * the map show up on the next redraw.
     */
    public void setSymbolsDescription(Map<String, String> symbolsDescription) {
        this.symbolsDescription = symbolsDescription;
    }

    public void setTradeIseAvailable(boolean tradeIseAvailable) {
        this.tradeIseAvailable = tradeIseAvailable;
    }

    public void setTradeViopAvailable(boolean tradeViopAvailable) {
        this.tradeViopAvailable = tradeViopAvailable;
    }

    public void setChartConfig(ChartConfig chartConfig) { }
    public void setCurrentLanguage(int currentLanguage) { }
    public void setHeadersLinearLayoutList(ArrayList<LinearLayout> headerLayouts) {
        this.headerLayouts = headerLayouts;
        // The starting column is the first one after the fixed headers: 4 headers give column 3. A
        // later setStartingColumnIndex call overrides it.
        setStartingColumnIndex(headerLayouts.size()-1);
    }

    /**
     * Reaches the adapter only if called before initWithOutExpandable; afterwards it changes only
     * what the header click handler starts from.
     */
    public void setStartingColumnIndex(int startingColumnIndex) {
        this.showingColumnIndex = startingColumnIndex;
    }

    public void setDateTextViewId(int dateTextViewId) {
        this.dateTextViewId = dateTextViewId;
    }

    public void setDiffColored(boolean diffColored) {
        this.diffColored = diffColored;
    }

    public void setListZebraColorEvenRow(int zebraEvenRowColor) {
        this.zebraEvenRowColor = zebraEvenRowColor;
    }

    public void setListZebraColorOddRow(int zebraOddRowColor) {
        this.zebraOddRowColor = zebraOddRowColor;
    }
}
