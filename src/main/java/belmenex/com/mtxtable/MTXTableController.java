/*
 * Drives a table of rows that is fed by column updates. An init method binds the list views and
 * builds an ExpandSymListAdapter, and after that incomingUpdateRefresh can be called from any
 * thread with either a header message (info[0] of 0) or row messages. Row messages are coalesced
 * per key in pendingTasks and run on a shared Timer after 150 ms, while header messages run at
 * once. Each UpdateTask merges its values into columnHeaders or columnData on the timer thread and
 * hands a snapshot to postUpdate, which applies it to the adapters on the main thread. Setters
 * such as setDiffColored or setBitmapTrader only store values that the init methods copy into the
 * adapter, so they take effect only if called before init.
 */
package belmenex.com.mtxtable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.helper.ChartConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import belmenex.com.mtxtable.swipe.BaseSwipeListViewListener;
import belmenex.com.mtxtable.swipe.SwipeListView;

public class MTXTableController {

    /**
     * Static, so every controller shares one language and each constructor call overwrites it; 0
     * selects the "tr" resources and any other value selects "en".
     */
    private static int language = 0;
    public static boolean LOG_ENABLED;
    /**
     * Header row shown while no header message has been applied; it is added by setupAdapter,
     * refresh and refreshWarrantPage, and removed when headers arrive or data is cleared.
     */
    private View loadingRow;
    public boolean isRoundedCorner;
    /**
     * 0 means unset: the init methods then replace it with the refreshColor resource, so a caller
     * cannot choose the colour value 0 itself.
     */
    public int refreshColor = 0;
    public int THREAD_COUNT = 2;

    private HorizontalScrollView symbolListScroll;
    private HorizontalScrollView headerScroll;
    private LinearLayout headerLayout;
    private ExpandableListView expandableListView;
    private SymbolNameAdapter symbolNameAdapter;
    private SwipeListView swipeListView;
    private ListView symbolNameListView;
    private ExpandSymListAdapter expandSymListAdapter;
    private Timer timer;
    /**
     * Current horizontal scroll of symbolListScroll in pixels, kept between 0 and maxScrollOffset
     * by scrollLeft and scrollRight.
     */
    private float scrollOffset;
    private float maxScrollOffset;
    /**
     * Set by setiScreenOrientation; values 0 and 2 use the header-button layout, and 1 and 3 use
     * the wide layout whose separate symbol name list only initVertical creates.
     */
    private int screenOrientation;
    private boolean dbCompassEnabled;
    private ChartConfig chartConfig;
    private boolean diffColored = false;
    private Drawable drawableForNoUpdate;
    private boolean tradeIseAvailable;
    private boolean tradeViopAvailable;
    /**
     * Cleared by initWithOutExpandable; it decides which header views updateHeaders fills and
     * whether postUpdate feeds symbolNameAdapter.
     */
    private boolean expandable = true;
    private boolean swipeEnabled;
    /**
     * Column id whose header text contains "%", found when a header message is applied; -1 until
     * then.
     */
    private int diffIndex = -1;
    /**
     * Column id to header text, rebuilt on the timer thread from each header message and read on
     * the main thread by updateHeaders.
     */
    private Hashtable<Integer, String> columnHeaders = new Hashtable<Integer, String>();
    private ArrayList<String> rowKeys = new ArrayList<>();
    /**
     * Row data keyed by info[0], the 1-based row number; adapters receive shallow TreeMap clones,
     * so the ColumnData objects themselves are shared.
     */
    private TreeMap<Integer, ColumnData> columnData = new TreeMap<>();
    private ArrayList<String> symbols = new ArrayList<>();
    private Map<String, String> symbolsDescription = new HashMap<>();
    private ArrayList<String> activeList = new ArrayList<>();
    /**
     * When set, the loading row is only added if the symbol list is non-empty.
     */
    private boolean controlSymbols = false;
    private boolean showViopTradeButtons;
    private boolean viopSwipeButtons = false;
    private String swipeLabelOne;
    private String swipeLabelTwo;
    private String swipeLabelThree;
    private boolean longShortSwipe = false;
    private int landSpaceBackColor = Color.WHITE;
    private boolean showRightImage = true;
    private Bitmap bitmapTrader;
    private View rootView;
    /**
     * Static, so it is shared by every controller.
     */
    public static ArrayList<DbCompas> arrayDbCompasColorInfo;
    /**
     * False until a header message has been applied; row updates that arrive earlier are dropped
     * in UpdateTask.run.
     */
    private boolean dataReady;
    /**
     * Pending row updates by key. It is concurrent because callers of incomingUpdateRefresh add
     * entries while Timer tasks remove their own, and the cancel loop removes entries while
     * iterating the key set.
     */
    private Map<String, UpdateTask> pendingTasks = new ConcurrentHashMap<>();

    /**
     * Read by the three-argument initWithOutExpandable to choose the full swipe list view, so it
     * must be set before that call.
     */
    boolean useFullLayout;


    public MTXTableController(int currentLanguage) {
        columnData = new TreeMap<>();
        dataReady = false;
        language = currentLanguage;
    }

    /**
     * Runs the apply step on the main thread so views are only touched there; index 0 of the
     * vector is a ColumnData whose info says header or row, and index 1 is a columnData snapshot
     * for rows.
     */
    private void postUpdate(final Vector<Object> values) {
        new Handler(Looper.getMainLooper()).post(
                new Runnable() {
                    @Override
                    public void run() {
                        int[] info = ((ColumnData) values.get(0)).info;
                        // Header message: relabel the header views, then drop the loading row now
                        // that the columns are known.
                        if (info[0] == 0) {
                            updateHeaders();
                            if (expandableListView != null) {
                                if (expandableListView.getHeaderViewsCount() > 0)
                                    expandableListView.removeHeaderView(loadingRow);
                            }
                        } else {
                            TreeMap<Integer, ColumnData> data = (TreeMap<Integer, ColumnData>) values.get(1);
                            // info[0] is a 1-based row number, so a message for row 3 updates
                            // adapter position 2 using the snapshot cloned on the timer thread.
                            expandSymListAdapter.setDataset(info[0] - 1, columnHeaders, data, screenOrientation);
                            if (expandable)
                                if (screenOrientation == 1 || screenOrientation == 3) {
                                    symbolNameAdapter.setDataset(data);
                                }
                        }
                    }
                }
        );
    }

    /**
     * Copies columnHeaders into the header views of the layout chosen by expandable and
     * screenOrientation, with id 0 on tvSymbol, id 1 on tvPrice and later ids on the other
     * columns. Any exception, such as a view missing from the layout, ends the method silently and
     * leaves later labels unchanged.
     */
    private void updateHeaders() {

        try {
            if (expandable) {

                TextView tv = (TextView) headerLayout.findViewById(R.id.tvPrice);
                tv.setText(columnHeaders.get(1));
                if (screenOrientation == 0 || screenOrientation == 2) {
                    tv = (TextView) headerLayout.findViewById(R.id.tvSymbol);
                    tv.setText(columnHeaders.get(0));
                    Button btnGeneric = ((Button) headerLayout.findViewById(R.id.btnGeneric));
                    // The button shows the column picked by the adapter index; selectable columns
                    // start at id 2, so index 0 shows column 2.
                    btnGeneric.setText(columnHeaders.get(expandSymListAdapter.getIndex() + 2));
                } else {
                    TextView opPrice = (TextView) headerLayout.findViewById(R.id.tvVolume);
                    TextView perDiff = (TextView) headerLayout.findViewById(R.id.tvDiffPercent);
                    TextView priceBuy = (TextView) headerLayout.findViewById(R.id.tvBuy);
                    TextView priceSel = (TextView) headerLayout.findViewById(R.id.tvSell);
                    TextView high = (TextView) headerLayout.findViewById(R.id.tvHigh);
                    TextView low = (TextView) headerLayout.findViewById(R.id.tvLow);
                    TextView dif = (TextView) headerLayout.findViewById(R.id.tvDiff);
                    TextView time = (TextView) headerLayout.findViewById(R.id.tvTime);

                    perDiff.setText(columnHeaders.get(2));
                    opPrice.setText(columnHeaders.get(3));
                    priceBuy.setText(columnHeaders.get(4));
                    priceSel.setText(columnHeaders.get(5));
                    high.setText(columnHeaders.get(6));
                    low.setText(columnHeaders.get(7));
                    dif.setText(columnHeaders.get(8));
                    time.setText(columnHeaders.get(9));

                    // Views are only made visible here and never hidden, so a column shown once
                    // stays shown; row ids not listed in the switch are ignored.
                    for (String rowId : activeList) {
                        switch (rowId) {
                            case "price":
                                // tv still refers to tvPrice at this point.
                                tv.setVisibility(View.VISIBLE);
                                break;
                            case "percentDiff":
                                perDiff.setVisibility(View.VISIBLE);
                                break;
                            case "opVolume":
                                opPrice.setVisibility(View.VISIBLE);
                                break;
                            case "priceBuy":
                                priceBuy.setVisibility(View.VISIBLE);
                                break;
                            case "priceSale":
                                priceSel.setVisibility(View.VISIBLE);
                                break;
                            case "high":
                                high.setVisibility(View.VISIBLE);
                                break;
                            case "low":
                                low.setVisibility(View.VISIBLE);
                                break;
                            case "Diff":
                                dif.setVisibility(View.VISIBLE);
                                break;
                            case "time":
                                time.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
            } else {
                headerLayout.findViewById(R.id.rlivRight).setVisibility(showRightImage ? View.VISIBLE : View.GONE);
                TextView textView = (TextView) headerLayout.findViewById(R.id.tv1);
                textView.setText(columnHeaders.get(0));
                textView = (TextView) headerLayout.findViewById(R.id.tv2);
                textView.setText(columnHeaders.get(1));
                // With swipe, tv3 is the cycling column label like btnGeneric; without swipe, tv1
                // to tv10 show ids 0 to 9 in order.
                if (swipeEnabled) {
                    textView = (TextView) headerLayout.findViewById(R.id.tv3);
                    textView.setText(columnHeaders.get(expandSymListAdapter.getIndex() + 2));
                } else {
                    textView = (TextView) headerLayout.findViewById(R.id.tv3);
                    textView.setText(columnHeaders.get(2));
                    textView = (TextView) headerLayout.findViewById(R.id.tv4);
                    textView.setText(columnHeaders.get(3));
                    textView = (TextView) headerLayout.findViewById(R.id.tv5);
                    textView.setText(columnHeaders.get(4));
                    textView = (TextView) headerLayout.findViewById(R.id.tv6);
                    textView.setText(columnHeaders.get(5));
                    textView = (TextView) headerLayout.findViewById(R.id.tv7);
                    textView.setText(columnHeaders.get(6));
                    textView = (TextView) headerLayout.findViewById(R.id.tv8);
                    textView.setText(columnHeaders.get(7));
                    textView = (TextView) headerLayout.findViewById(R.id.tv9);
                    textView.setText(columnHeaders.get(8));
                    textView = (TextView) headerLayout.findViewById(R.id.tv10);
                    textView.setText(columnHeaders.get(9));
                }
            }
        } catch (Exception ignored) {
            //ignored
        }

    }

    public static int getCurrentLanguage() {
        return language;
    }

    void setupAdapter() {
        // Needs rootView and expandableListView, which initPortrait or initVertical set before
        // calling this.
        LocaleHelper.updateResources(rootView.getContext(), language == 0 ? "tr" : "en");
        loadingRow = View.inflate(expandableListView.getContext(), R.layout.row_loading, null);
        TextView textView = (TextView) loadingRow.findViewById(R.id.tvLoading);
        textView.setText(rootView.getContext().getString(R.string.str_loading));
        // The loading row is added only if none is present and the SDK is above 10, and when
        // controlSymbols is set, only if there are symbols to load.
        if (expandableListView.getHeaderViewsCount() == 0 && Build.VERSION.SDK_INT > 10) {
            if (controlSymbols && symbols.size() > 0) {
                expandableListView.addHeaderView(loadingRow);
            } else if (!controlSymbols) {
                expandableListView.addHeaderView(loadingRow);
            }
        }
        headerLayout = (LinearLayout) rootView.findViewById(R.id.llHeader);
        // Only orientations 0 and 2 have btnGeneric; each tap advances the adapter's column index
        // and relabels the button with that column's header.
        if (screenOrientation == 0 || screenOrientation == 2) {
            final Button btnGeneric = (Button) headerLayout.findViewById(R.id.btnGeneric);
            btnGeneric.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexChanged();
                    btnGeneric.setText(getSymbolListTableHeaders().get(getIndex() + 2));
                }
            });
        }
        // The adapter shares the columnData map and takes the flag values stored at this moment;
        // setter calls made later are not passed on.
        expandSymListAdapter = new ExpandSymListAdapter(columnData, expandableListView, rootView.getContext());
        expandSymListAdapter.setActiveList(activeList);
        expandSymListAdapter.setLandSpaceColor(landSpaceBackColor);
        expandSymListAdapter.isRoundedCorner = isRoundedCorner;
        if (refreshColor == 0)
            refreshColor = ContextCompat.getColor(expandableListView.getContext(), R.color.refreshColor);
        expandSymListAdapter.refreshColor = refreshColor;
        expandSymListAdapter.setChartConfig(chartConfig);
        expandSymListAdapter.setShowViopTradeButtons(showViopTradeButtons);
        expandSymListAdapter.setBitmapTrader(bitmapTrader);
        expandableListView.setAdapter(expandSymListAdapter);
        expandSymListAdapter.setDiffColored(diffColored);
        expandSymListAdapter.setDrawableForNoUpdate(getDrawableForNoUpdate());
    }

    public void clearData() {
        // Needs an init method to have run first, since the posted reset calls the adapter.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The timer is cancelled on the calling thread so no queued update runs after the reset.
        // The cancelled deliveries go too, or later updates for their keys would wait on them forever.
        pendingTasks.clear();
        // The clearing itself is done on the main thread, where the adapter reads these maps.
        new Handler(Looper.getMainLooper()).post(
                new Runnable() {
                    @Override
                    public void run() {
                        columnData.clear();
                        columnHeaders.clear();
                        // With dataReady false, row updates are ignored until the next header
                        // message.
                        dataReady = false;
                        rowKeys.clear();

                        if (expandableListView != null) {
                            if (expandableListView.getHeaderViewsCount() > 0)
                                expandableListView.removeHeaderView(loadingRow);
                        }
                        // Pushes the now-empty maps so the list drops its rows.
                        expandSymListAdapter.setDataset(0, columnHeaders, columnData, screenOrientation);
                    }
                }
        );
    }

    /**
     * Despite its name this stores the list; the adapter receives the reference at init, and
     * updateHeaders reads the field on each call.
     */
    public void getActiveRowId(ArrayList<String> arList) {
        activeList = arList;
    }

    public ExpandSymListAdapter getAdapterLvSymbols() {
        return expandSymListAdapter;
    }

    /**
     * Only valid after an init method has set rootView.
     */
    public Context getContext(){
        return rootView.getContext();
    }

    public Drawable getDrawableForNoUpdate() {
        return drawableForNoUpdate;
    }

    /**
     * Index of the column shown in the cycling header slot; the header id shown is this plus 2.
     */
    public int getIndex() {
        return expandSymListAdapter.getIndex();
    }

    /**
     * Despite its name this stores the colour, which only reaches the adapter in setupAdapter, so
     * it must be called before initPortrait or initVertical.
     */
    public void getLandSpaceBackColor(int backColor) {
        landSpaceBackColor = backColor;
    }

    /**
     * Returns the live map that the timer thread rebuilds, not a copy.
     */
    public Hashtable<Integer, String> getSymbolListTableHeaders() {
        return columnHeaders;
    }

    public ArrayList<String> getSymbols() {
        return symbols;
    }

    public Map<String, String> getSymbolsDescription() {
        return symbolsDescription;
    }

    public int getiScreenOrientation() {
        return screenOrientation;
    }

    @Deprecated
    public void incomingUpdateRefresh(String[] legacyValues, int[] info, String[] colVal, int[] colId, boolean refresh, String isViop, String isIse, int decimalPlace) {
        incomingUpdateRefresh(info, colVal, colId, refresh, isViop, isIse, decimalPlace);
    }

    public void indexChanged() {
        expandSymListAdapter.indexChanged();
    }

    /**
     * Portrait layout; the group indicator is hidden on SDK 10 and below.
     */
    public void initPortrait(View rootView) {
        this.rootView = rootView;
        expandableListView = (ExpandableListView) rootView.findViewById(R.id.lvSymbolPortrait);
        if (Build.VERSION.SDK_INT <= 10)
            expandableListView.setGroupIndicator(null);
        setupAdapter();
    }

    /**
     * Wide layout: symbol names sit in their own list beside a horizontally scrolling table whose
     * header follows the table's scroll.
     */
    public void initVertical(final View rootView) {
        this.rootView = rootView;
        LocaleHelper.updateResources(rootView.getContext(), language == 0 ? "tr" : "en");
        symbolListScroll = (HorizontalScrollView) rootView.findViewById(R.id.hsvSymbolList);
        headerScroll = (HorizontalScrollView) rootView.findViewById(R.id.svHeaders);
        // Consuming every touch keeps the header from being scrolled by hand, so it moves only
        // with symbolListScroll.
        headerScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        TextView textView = (TextView) rootView.findViewById(R.id.tvSymbol);
        textView.setText(rootView.getContext().getString(R.string.str_header_symbol));
        // Each scroll of the table copies its x offset to headerScroll and to scrollOffset, so
        // scrollLeft and scrollRight continue from where a drag ended.
        symbolListScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollX = symbolListScroll.getScrollX();
                scrollOffset = scrollX;
                headerScroll.scrollTo(scrollX, 0);
            }
        });
        symbolListScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollX = symbolListScroll.getScrollX();
                scrollOffset = scrollX;
                symbolListScroll.scrollTo(scrollX, 0);
            }
        });

        // Removes itself on the first layout pass, so the width is measured once.
        symbolListScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                WindowManager wm = (WindowManager) rootView.getContext().getSystemService(Context.WINDOW_SERVICE);

                symbolListScroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                maxScrollOffset = (symbolListScroll.getChildAt(0).getMeasuredWidth() + wm.getDefaultDisplay().getWidth());

            }
        });

        expandableListView = (ExpandableListView) rootView.findViewById(R.id.lvSymbolLandscape);

        symbolNameListView = (ListView) rootView.findViewById(R.id.lvSymbolName);
        symbolNameAdapter = new SymbolNameAdapter(symbolNameListView);
        symbolNameListView.setAdapter(symbolNameAdapter);
        setupAdapter();

    }

    /**
     * Sets useFullLayout first, because the delegated call reads it to pick the swipe list view.
     */
    public void initWithOutExpandable(View rootView, int layoutResource, boolean enableSwipe, boolean useFullLayout) {
        this.useFullLayout = useFullLayout;
        initWithOutExpandable(rootView, layoutResource, enableSwipe);
    }

    public void onAttachedToWindow() {
        // Only for orientations 1 and 3, and needs symbolListScroll from initVertical.
        if (screenOrientation == 1 || screenOrientation == 3) {
            symbolListScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    scrollOffset = symbolListScroll.getScrollX();
                }
            });

            symbolListScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    WindowManager wm = (WindowManager) rootView.getContext().getSystemService(Context.WINDOW_SERVICE);

                    symbolListScroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Content width minus display width is the furthest x that still fills the
                    // screen: 1800 px of content on a 1080 px display gives 720.
                    maxScrollOffset = (symbolListScroll.getChildAt(0).getMeasuredWidth() - wm.getDefaultDisplay().getWidth());

                }
            });
        }
    }

    /**
     * Resets scrolling and re-pushes the current maps, including symbolsDescription, on the main
     * thread; an IllegalStateException from the views is logged and the remaining steps are
     * skipped.
     */
    public void refresh() {
        new Handler(Looper.getMainLooper()).post(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // With maxScrollOffset at 0, scrollRight stays at 0 until the width is
                            // measured again.
                            maxScrollOffset = 0;
                            scrollOffset = 0;
                            if (screenOrientation == 1 || screenOrientation == 3)
                                symbolNameAdapter.setDataset(columnData);
                            if (expandableListView != null) {
                                if (expandableListView.getHeaderViewsCount() == 0) {
                                    if (controlSymbols && symbols.size() > 0) {
                                        expandableListView.addHeaderView(loadingRow);
                                    } else if (!controlSymbols) {
                                        expandableListView.addHeaderView(loadingRow);
                                    }
                                }
                            }
                            expandSymListAdapter.setDataset(0, columnHeaders, columnData, symbolsDescription, screenOrientation);
                        } catch (IllegalStateException e) {
                            Log.v("IStateEx on refresh", e.getMessage());
                        }

                    }
                }
        );
    }

    /**
     * Empties the rows and the adapter but keeps columnHeaders and dataReady, so row updates still
     * queued or arriving later apply without a new header message; the loading row is added
     * without the controlSymbols check.
     */
    public void refreshWarrantPage() {
        new Handler(Looper.getMainLooper()).post(
                new Runnable() {
                    @Override
                    public void run() {
                        rowKeys.clear();
                        expandSymListAdapter.clear();
                        columnData.clear();
                        if (expandableListView != null && expandableListView.getHeaderViewsCount() == 0)
                            expandableListView.addHeaderView(loadingRow);
                    }
                }
        );
    }

    /**
     * Steps 100 px and clamps at 0: from 50, a left step gives -50, which becomes 0.
     */
    public void scrollLeft() {
        scrollOffset -= 100;
        if (scrollOffset < 0)
            scrollOffset = 0;
        symbolListScroll.scrollTo((int) scrollOffset, 0);
    }

    /**
     * Clamps at maxScrollOffset: from 650 with a maximum of 720, a right step gives 750, which
     * becomes 720.
     */
    public void scrollRight() {
        scrollOffset += 100;
        if (scrollOffset > maxScrollOffset)
            scrollOffset = maxScrollOffset;
        symbolListScroll.scrollTo((int) scrollOffset, 0);
    }

    public void setBitmapTrader(Bitmap bitmap) {
        bitmapTrader = bitmap;
    }

    public void setChartConfig(ChartConfig chartConfig) {
        this.chartConfig = chartConfig;
    }

    public void setControlSymbols(boolean controlSymbols) {
        this.controlSymbols = controlSymbols;
    }

    public void setCurrentLanguage(int currentLanguage) {
        language = currentLanguage;
    }

    /**
     * Passed straight to the adapter, so this needs an init method first; symbolNameAdapter exists
     * only after initVertical.
     */
    public void setDBCompass(boolean enable) {
        dbCompassEnabled = enable;
        expandSymListAdapter.setDbCompass(enable);
        if (symbolNameAdapter != null) {
            symbolNameAdapter.setDBCompass(dbCompassEnabled);
        }
    }

    public void setDiffColored(boolean diffColored) {
        this.diffColored = diffColored;
    }

    public void setDrawableForNoUpdate(Drawable drawableForNoUpdate) {
        this.drawableForNoUpdate = drawableForNoUpdate;
    }

    /**
     * Passed straight to the adapter, so this needs an init method first.
     */
    public void setGraphicData(float[][] arGraphicData) {
        expandSymListAdapter.setGraphicData(arGraphicData);
    }

    public void setShowRightImage(boolean show) {
        this.showRightImage = show;
    }

    public void setShowViopTradeButtons(boolean show) {
        showViopTradeButtons = show;
    }

    public void setSwipeButtonsForViop(boolean showSwipeButtons, String labelOne, String labelTwo, String labelThree) {
        viopSwipeButtons = showSwipeButtons;
        swipeLabelOne = labelOne;
        swipeLabelTwo = labelTwo;
        swipeLabelThree = labelThree;
    }

    public void setSwipeButtonsLongShortForViop() {
        longShortSwipe = true;
    }

    /**
     * Stores a copy with its first element removed; an empty list makes remove(0) throw
     * IndexOutOfBoundsException.
     */
    public void setSymbols(ArrayList<String> arSymbols) {
        this.symbols = (ArrayList<String>) arSymbols.clone();
        symbols.remove(0);
    }

    /**
     * Kept by reference and passed to the adapter on each refresh.
     */
    public void setSymbolsDescription(Map<String, String> mpSymbolDescription) {
        symbolsDescription = mpSymbolDescription;
    }

    /**
     * Read when each row update is applied: a row gets isIse only if this is set and the update
     * carried a non-null isIse, and later updates never clear the flag.
     */
    public void setTradeIseAvailable(boolean tradeIseAvailable) {
        this.tradeIseAvailable = tradeIseAvailable;
    }

    public void setTradeViopAvailable(boolean tradeViopAvailable) {
        this.tradeViopAvailable = tradeViopAvailable;
    }

    public void setWarrantDBCompassColor(ArrayList<DbCompas> arDbCompasoen) {
        arrayDbCompasColorInfo = arDbCompasoen;
    }

    /**
     * Set before init, since setupAdapter, updateHeaders, postUpdate and refresh all branch on it.
     */
    public void setiScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    /**
     * May be called from any thread. info[0] of 0 is a header message; otherwise info[0] is the
     * 1-based row number and colVal[i] is the new value of column colId[i].
     */
    public void incomingUpdateRefresh(int[] info, String[] colVal, int[] colId, final boolean refresh, String isViop, String isIse, final int decimalPlace) {
        final Vector<Object> vector = new Vector<>();
        vector.add(info);
        vector.add(colVal);
        vector.add(colId);
        vector.add(refresh);
        vector.add(isViop);
        vector.add(isIse);
        vector.add(decimalPlace);

        if (timer == null) {
            // Created lazily because clearData cancels and drops it, and a cancelled Timer rejects
            // new tasks.
            timer = new Timer();
        }
        if (info[0] == 0) {
            // The header task never enters pendingTasks and runs without delay, so header messages
            // are not coalesced.
            timer.schedule(new UpdateTask("header", vector), 0);
        } else {
            // Scatters values by column id so column 0 can be found wherever it sat in colVal; ids
            // outside 0 to 19, or a colId shorter than colVal, are logged and skipped.
            String[] newColVal = new String[20];
            for (int i = 0; i < colVal.length; i++) {
                try {
                    newColVal[colId[i]] = colVal[i];
                } catch (Exception e) {
                    Log.e("MTXTable", "colId colval");
                }

            }


            // The key is the row number plus the column 0 value when the update carries one: row 7
            // with column 0 "ABC" gives "7;ABC", otherwise "7".
            String key = String.valueOf(info[0]);

            if (newColVal[0] != null)
                key = key + ";" + newColVal[0];

            // Updates are coalesced per key; a new key for the same row cancels the row's other pending tasks
            UpdateTask updateTask = pendingTasks.get(key);
            // First update for this key in the window schedules a task; later ones within 150 ms
            // only replace its vector, so only the latest vector for the key is applied.
            if (updateTask == null) {
                updateTask = new MTXTableController.UpdateTask(key, vector);
                pendingTasks.put(key, updateTask);

                // Only keys with a column 0 value cancel others: for "7;ABC", pending "7" and
                // "7;XYZ" are removed and cancelled, while a plain "7" cancels nothing.
                if (key.contains(";")) {
                    String isin = key.split(";")[0];
                    Set<String> keys = pendingTasks.keySet();


                    String currentKey;
                    // Removing during iteration is allowed because the ConcurrentHashMap key set
                    // is weakly consistent.
                    for (String thisKey : keys) {
                        if (thisKey.contains(";"))
                            currentKey = thisKey.split(";")[0];
                        else
                            currentKey = thisKey;

                        if (!thisKey.equals(key) && isin.equals(currentKey)) {
                            UpdateTask removedTask = pendingTasks.remove(thisKey);
                            if (removedTask != null)
                                removedTask.cancel();
                        }
                    }
                }
                // The 150 ms delay is the coalescing window for this key.
                timer.schedule(updateTask, 150);
            } else {
                updateTask.setValues(vector);
            }
        }
    }


    public static void setColon() {
    }

    @Deprecated
    public void setPassRefresh(boolean cm) {
    }

    /**
     * Flat table without group expansion, using either a SwipeListView or a plain
     * ExpandableListView; the adapter is configured from the stored flags, so those setters must
     * come first.
     */
    public void initWithOutExpandable(final View rootView, int layoutResource, boolean enableSwipe) {
        expandable = false;
        this.rootView = rootView;
        swipeEnabled = enableSwipe;
        if (enableSwipe) {
            swipeListView = (SwipeListView) rootView.findViewById(useFullLayout ? R.id.swSymbolWithOutExpFull : R.id.swSymbolWithOutExp);
            swipeListView.setVisibility(View.VISIBLE);
            expandSymListAdapter = new ExpandSymListAdapter(columnData, swipeListView, rootView.getContext());
            expandSymListAdapter.setActiveList(activeList);
            if (viopSwipeButtons)
                expandSymListAdapter.setSwipeButtonsForViop(viopSwipeButtons, swipeLabelOne, swipeLabelTwo, swipeLabelThree);
            if (longShortSwipe)
                expandSymListAdapter.setSwipeButtonsLongShortForViop();
            swipeListView.setSwipeMode(3);
            swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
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
            });
        } else {
            expandableListView = (ExpandableListView) rootView.findViewById(R.id.lvSymbolWithOutExp);
            expandableListView.setVisibility(View.VISIBLE);
            expandSymListAdapter = new ExpandSymListAdapter(columnData, expandableListView, rootView.getContext());
        }
        headerLayout = (LinearLayout) rootView.findViewById(R.id.llHeader);
        // -1 keeps the adapter's default row layout.
        if (layoutResource != -1)
            expandSymListAdapter.setLayoutID(layoutResource);
        expandSymListAdapter.setExpandable(false);
        expandSymListAdapter.setShowRightImage(showRightImage);
        expandSymListAdapter.setShowViopTradeButtons(showViopTradeButtons);
        expandSymListAdapter.setBitmapTrader(bitmapTrader);
        expandSymListAdapter.isRoundedCorner = isRoundedCorner;
        if (refreshColor == 0)
            refreshColor = ContextCompat.getColor(rootView.getContext(), R.color.refreshColor);
        expandSymListAdapter.refreshColor = refreshColor;
        if (enableSwipe)
            swipeListView.setAdapter(expandSymListAdapter);
        else
            expandableListView.setAdapter(expandSymListAdapter);
        expandSymListAdapter.setDiffColored(diffColored);
        expandSymListAdapter.setDrawableForNoUpdate(getDrawableForNoUpdate());
        if (enableSwipe) {
            expandSymListAdapter.isSwipe = true;
            // With swipe, the fourth child of llHeader must be a TextView; each tap advances the
            // column index and shows the header at index plus 2.
            final TextView textView = (TextView) headerLayout.getChildAt(3);
            textView.setClickable(true);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexChanged();
                    textView.setText(getSymbolListTableHeaders().get(getIndex() + 2));
                }
            });
        }

    }

    /**
     * Timer task that applies one coalesced update on the Timer thread, merging into the shared
     * maps and posting a snapshot through postUpdate.
     */
    private class UpdateTask extends TimerTask {

        private String key;
        private Vector<Object> values;

        UpdateTask(String key, Vector<Object> values) {
            this.key = key;
            this.values = values;
        }

        public void setValues(Vector<Object> values) {
            this.values = values;
        }

        @Override
        public void run() {
            // Removing its key first means an update arriving from now on schedules a new task
            // instead of replacing values in a task that is already running.
            MTXTableController.this.pendingTasks.remove(key);
            int[] info = (int[]) values.get(0);
            String[] colVal = (String[]) values.get(1);
            int[] colId = (int[]) values.get(2);
            boolean refresh = (boolean) values.get(3);
            String isViop = (String) values.get(4);
            String isIse = (String) values.get(5);
            int decimalPlace = (int) values.get(6);

            // Header: rebuild columnHeaders, let any label containing "%" set diffIndex (the last
            // such label wins), and set dataReady so rows start applying.
            if (info[0] == 0) {
                dataReady = true;
                columnHeaders.clear();
                for (int i = 0; i < colId.length; i++) {

                    if (colVal[i].contains("%")) {
                        diffIndex = colId[i];
                        expandSymListAdapter.setDiffIndex(diffIndex);
                    }
                    columnHeaders.put(colId[i], colVal[i]);
                }
                ColumnData headerColumn = new ColumnData();
                headerColumn.info = info;
                Vector<Object> headerVector = new Vector<>();
                headerVector.add(headerColumn);
                // The clone gives the main thread a snapshot of the map's entries, though the
                // ColumnData objects are still shared.
                headerVector.add(columnData.clone());
                postUpdate(headerVector);

                return;
            } else if (!dataReady) return;
            // colVal[0] here is the first raw value, not necessarily column 0.
            if (colVal[0] != null)
                if (info[0] > 0) {
                    ColumnData data = columnData.get(info[0]);
                    if (data == null) {

                        // A new row is only created from an update with more than three values,
                        // and shorter updates for unknown rows are dropped; newColVal is sized to
                        // the header count and filled with "", so each colId must be below that
                        // count.
                        if (colVal.length > 3) {
                            data = new ColumnData();
                            data.newColVal = new String[columnHeaders.size()];
                            for (int i = 0; i < columnHeaders.size(); i++) {
                                data.newColVal[i] = "";
                            }
                            columnData.put(info[0], data);
                        } else
                            return;
                    }
                    for (int i = 0; i < colId.length; i++) {
                        data.newColVal[colId[i]] = colVal[i];
                    }
                    data.info = info;
                    // info needs at least ten elements, since info[9] is stored as the direction.
                    data.direction = info[9];
                    data.refresh = refresh;
                    data.decimal = decimalPlace;
                    if (tradeIseAvailable && isIse != null)
                        data.isIse = true;
                    if (tradeViopAvailable && isViop != null)
                        data.isViop = true;
                    // The row's symbol name is always taken from column 0 after the merge.
                    data.symbolName = data.newColVal[0];
                    Vector<Object> vector = new Vector<>();
                    vector.add(data);
                    vector.add(columnData.clone());
                    postUpdate(vector);
                }
        }
    }
}
