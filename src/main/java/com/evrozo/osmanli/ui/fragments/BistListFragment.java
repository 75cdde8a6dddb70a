/*
 * Shows a live, swipeable table of market symbols and streams price updates into it over a socket
 * connection. Static factories pack the options into the fragment arguments, onCreate unpacks them
 * into fields, and onCreateView builds the view once. Each onResume rebuilds the table's symbol
 * list and opens a fresh MTXSocketConnection. When it connects, the page type decides the next
 * step: option symbols are loaded first, portfolio positions are fetched first, or the symbols are
 * sent at once. Incoming rows are posted to the main thread and fed into the table controller. For
 * one page type, queued notice messages are shown one after another, and their read counts are
 * kept in SharedPreferences.
 */
package com.evrozo.osmanli.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.solrera.internal.mtxutil.LogUtils;
import com.solrera.internal.mtxutil.StringUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.appconfig.Message;
import com.evrozo.osmanli.be.models.BridgeSymbolType;
import com.evrozo.osmanli.be.models.MarketTypes;
import com.evrozo.osmanli.be.models.SymbolListPageType;
import com.evrozo.osmanli.be.models.SymbolType;
import com.evrozo.osmanli.be.response.OptionTopSymbolDataResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.OptionTopSymbolDataTask;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.listener.MarketShowFragmentListener;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.realm.Symbol;
import com.evrozo.osmanli.realm.SymbolPage;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.PressedButtonType;
import com.evrozo.osmanli.ui.views.CustomRelativeLayout;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.exceptions.RequestError;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmenex.com.dataservice.MTXStreamManager;
import belmenex.com.dataservice.models.SocketData;
import belmenex.com.dataservice.models.SymbolRefUpdData;
import belmenex.com.dataservice.socket.MTXSocketConnection;
import belmenex.com.dataservice.socket.ServerType;
import belmenex.com.mtxtable.ColumnData;
import belmenex.com.mtxtable.MTXTableSwipeableController;
import belmenex.com.mtxtable.SymbolListListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the row listener for the table, so row expand, detail and buy/sell taps come back here.
 * The socket callbacks (handleConnect, handleResponse and the others) are overrides reached
 * through the socket connection, which is given this fragment as its handler.
 */
public class BistListFragment extends BaseFragment implements SymbolListListener {

    /**
     * Stays 0 only if no arguments are set; every factory sets arguments, so onCreate replaces it
     * with the passed page type or with MY_PAGE_ID (-111) when none was given. Any negative value
     * skips EventBus registration.
     */
    int pageType=0;
    /**
     * Sentinel meaning "not given", used both for the page type and for the page title parameter;
     * when pageTitleParam equals it the header is hidden and sendSymbols uses the symbol-list
     * path.
     */
    public static int MY_PAGE_ID=-111;
    public String colorName="BLUE";
    /**
     * Read back from the arguments in onCreate; no method in this class reads it afterwards.
     */
    public String isAddSymbol="false";
    private MTXTableSwipeableController tableController;
    private CustomRelativeLayout contentLayout;
    private String marketName;
    private int pageTitleParam = MY_PAGE_ID;
    /**
     * Static, so one value is shared by every instance: the last factory call that passed a
     * non-null goBack sets it, and buySell resets it to false after using it.
     */
    static boolean goBackTwice;
    private boolean showNoLicenseDialog = false;
    /**
     * Gate that lets only one detail-page navigation through per resume; OnDetailClick clears it
     * and onResume sets it again.
     */
    private boolean detailClickAllowed = true;
    /**
     * Queue of notice messages taken from the app config; it is set only on the MyPage page in
     * green colour (see setViews).
     */
    private List<Message> messages;
    private String title;
    private SymbolType symbolType;


    MarketShowFragmentListener listener;
    /**
     * Explicit symbols passed by the caller; when non-null they take priority over the Realm page
     * list and over portfolio positions in buildSymbolList.
     */
    private String[] symbolList = null;
    private boolean eventBusRegistered=false;
    /**
     * Collected in two steps by loadPositions (shares, then futures) and read only by the
     * Portfolio branch of buildSymbolList.
     */
    private ArrayList<MTXBridgePositionItem> positionItems = new ArrayList<>();

    /**
     * Zero means the table controller keeps its own starting column; any other value is passed to
     * setStartingColumnIndex.
     */
    private int changeableColumnStartingIndex = 0;

    private boolean greenHeader = false;
    private boolean greenTitleUnderline = false;
    /**
     * Zero means no limit; otherwise onSocketData drops rows whose first info value is greater
     * than this.
     */
    private int symbolLimit = 0;

    /**
     * Only found in the green-header layout, so the underline can be shown only when greenHeader
     * is also true.
     */
    private View titleUnderlineView;


    /**
     * Starts the chain at index 0; showMessageAt then moves through the rest of the list one
     * dialog at a time.
     */
    private void showMessages() {
        if (messages != null && messages.size() > 0)
            showMessageAt(messages, 0);

    }

    /**
     * No page type or title parameter is passed, so both become MY_PAGE_ID. That means no EventBus
     * registration, a hidden header, and symbols taken from the Realm list for that page type.
     * goBack is false, which resets the shared goBackTwice flag.
     */
    public static BistListFragment newInstance(String color) {
        return getInstance(null, color, null, false, null,
                null, null, null, null,
                null, null, null, null);

    }

    /**
     * Used for a named market: the header shows marketName, and sendSymbols asks for the market by
     * pageTitleParam unless the parity case applies. It sets the shared goBackTwice flag to true,
     * so a later logged-in buy/sell goes back two screens.
     */
    public static BistListFragment newInstance(String marketName, int pageTitleParam, String color) {

        return getInstance(null, color, null, true, null,
                null, null, null, marketName,
                pageTitleParam, null, null, null);

    }

    /**
     * Same as the market overload, but also sets a row limit: updates whose first info value is
     * greater than symbolsize are ignored.
     */
    public static BistListFragment newInstance(String marketName, int pageTitleParam, int symbolsize, String color) {

        return getInstance(null, color, null, true, null,
                null, null, null, marketName,
                pageTitleParam, null, symbolsize, null);

    }

    /**
     * Shared builder for every factory. Each non-null option is written under its own argument
     * key, and null options are left out so that onCreate's defaults apply. The one exception is
     * goBack, which is not stored in the bundle; it is written straight into the static
     * goBackTwice field, so it affects every instance and does not survive a restore from
     * arguments.
     */
    public static BistListFragment getInstance(String[] symbolList,
                                                String color,
                                                String addSymbol,
                                                Boolean goBack,
                                                SymbolType symbolType,
                                                Boolean showGreenHeaders,
                                                Boolean showGreenTitleUnderline,
                                                Integer pageType,
                                                String marketName,
                                                Integer pageTitleParam,
                                                Boolean showNoLicenseDialog,
                                                Integer symbolSize,
                                                Integer changeableColumnStartingIndex) {

        BistListFragment fragment = new BistListFragment();

        final Bundle arguments = new Bundle();

        if (changeableColumnStartingIndex != null)
            arguments.putInt("CHANGEABLE_COLUMN_STARTING_INDEX", changeableColumnStartingIndex);

        if (symbolSize != null)
            arguments.putInt("SYMBOL_LIMIT", symbolSize);

        if (showNoLicenseDialog != null)
            arguments.putBoolean("SHOW_NO_LICENSE_DIALOG", showNoLicenseDialog);

        if (pageTitleParam != null)
            arguments.putInt("page_title_param", pageTitleParam);

        if (marketName != null)
            arguments.putString("market_name", marketName);

        if (pageType != null)
            arguments.putInt("page_type", pageType);

        if (showGreenHeaders != null)
            arguments.putBoolean("SHOW_GREEN_HEADER", showGreenHeaders);

        if (showGreenTitleUnderline != null)
            arguments.putBoolean("SHOW_GREEN_TITLE_UNDERLINE", showGreenTitleUnderline);

        if(symbolList != null)
            arguments.putSerializable("symbol_list", symbolList);

        if (color != null)
            arguments.putSerializable("COLOR", color);

        if (addSymbol != null)
            arguments.putSerializable("is_add_symbol", addSymbol);

        if (goBack != null)
            goBackTwice = goBack;

        if (symbolType != null)
            arguments.putSerializable("SYMBOL_TYPE", symbolType);

        // Setting the arguments before returning means onCreate can read them even when the system
        // re-creates the fragment. goBackTwice is not stored there, so it is not restored that
        // way.
        fragment.setArguments(arguments);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults used when a key is missing: page type and title parameter become MY_PAGE_ID,
        // flags become false, and the symbol limit and column index become 0.
        if (getArguments() != null) {

            pageType = getArguments().getInt("page_type", MY_PAGE_ID);
            marketName = getArguments().getString("market_name");
            pageTitleParam = getArguments().getInt("page_title_param", MY_PAGE_ID);
            symbolList = (String[]) getArguments().getSerializable("symbol_list");
            colorName = getArguments().getString("COLOR");
            isAddSymbol = getArguments().getString("is_add_symbol");
            greenHeader = getArguments().getBoolean("SHOW_GREEN_HEADER", false);
            showNoLicenseDialog = getArguments().getBoolean("SHOW_NO_LICENSE_DIALOG", false);
            greenTitleUnderline = getArguments().getBoolean("SHOW_GREEN_TITLE_UNDERLINE", false);
            symbolLimit = getArguments().getInt("SYMBOL_LIMIT");
            changeableColumnStartingIndex = getArguments().getInt("CHANGEABLE_COLUMN_STARTING_INDEX", 0);
            // Left null when the key is missing, so the symbolType == SymbolType.A check in
            // setupTable fails and no descriptions are loaded.
            if (getArguments().containsKey("SYMBOL_TYPE"))
                symbolType = (SymbolType) getArguments().getSerializable("SYMBOL_TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the already built view on re-creation, for example when coming back from the
        // back stack. setViews is not run again, so header and message state set the first time is
        // kept.
        if (rootView != null) {
            return rootView;
        }

        // The green layout also holds the title underline view. The plain layout has none, so
        // titleUnderlineView stays null there.
        if(greenHeader) {
            rootView = inflater.inflate(R.layout.bist_list_layout_with_green_headers, null);
            titleUnderlineView = rootView.findViewById(R.id.bist_list_layout_with_green_headers_view_title_underline);
        } else {
            rootView = inflater.inflate(R.layout.bist_list_layout, null);
        }
        // Must run after rootView is assigned, because setViews looks up its children;
        // contentLayout, which setupTable needs later, is set here.
        setViews();
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: only pages with a non-negative type ever registered, so only they
        // unregister.
        if (eventBusRegistered) {
            if (pageType >= 0){
                EventBus.getDefault().unregister(this);
                eventBusRegistered = false;
            }
        }

        // Closing the stream on pause stops updates while the page is hidden, and clearing the
        // data means onResume starts from an empty table. The table is cleared only when the
        // stream was still connected.
        if(connectionStream!= null && connectionStream.isConnected() ) {
            LogUtils.i("SocketData BistListFragment destroy !!!!!");
            connectionStream.disconnect();
            tableController.clearData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        /**
         * This is used to prevent the user from clicking a row twice and opening tabSymbolDetailFragment twice
         */
        detailClickAllowed = true;

        // Registered in onResume and unregistered in onPause, so openSymbolList only receives
        // events while this page is in the foreground.
        if (!eventBusRegistered) {
            if (pageType >= 0){
                EventBus.getDefault().register(this);
                eventBusRegistered = true;
            }
        }
        // Builds the table on first resume. On later resumes it rebuilds the symbol list, which
        // may have changed, for example after the symbol-modify page.
        setupTable();

        // Any old connection is dropped before a new one is made. Its late callbacks are then
        // ignored by the connection.equals(connectionStream) checks, because connectionStream now
        // points to the new object.
        if(connectionStream!= null ) {
            LogUtils.i("SocketData BistListFragment resume destroy !!!!!");
            connectionStream.disconnect();
        }

        LogUtils.i("SocketData BistListFragment resume !!!!!");
        connectionStream = new MTXSocketConnection(this);
        connectionStream.connect();
    }

    /**
     * When the user is logged in, the screen stack is popped one or two levels, depending on how
     * this page was opened, before the trade screen opens; the shared flag is cleared so the
     * double pop happens at most once. Logged-out users go to openBuySell without any pop.
     */
    private void buySell(boolean isBuy, boolean isViop, String symbol) {

        if (AccountManager.getInstance().isLoggedIn()) {
            DefaultApplication.instance.getFragmentResponderActivity().goBack(goBackTwice ? 2 : 1);
            goBackTwice = false;
        }
        openBuySell(isBuy, isViop, symbol, false, 0.0);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * EventBus handler run on the main thread. It reacts only to the exact string
     * "OpenSymbolModifyPage" and opens the editor for this page type and colour; any other string
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openSymbolList(String message)
    {
        if(message.equals("OpenSymbolModifyPage")) {

            MyPageModifyFragment myPageModifyFragment = MyPageModifyFragment.getInstance(pageType,colorName);
            DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(myPageModifyFragment);

        }
    }

    /**
     * The connection is passed in so that the async result can check whether it is still the
     * current stream before sending.
     */
    private void loadOptionSymbols(MTXSocketConnection connection) {
        List<SymbolPage> symbolPages= RealmHelper.getSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), pageType);
        // An empty Realm list for this page type means the option symbols were never stored, so
        // they are fetched from the server once. After that the stored list is used straight away.
        if (symbolPages.size() == 0) {
            showProgress(colorName);
            new OptionTopSymbolDataTask(getActivity(), new TaskHandler<OptionTopSymbolDataResponse>(null) {
                @Override
                public void onTaskComplete(OptionTopSymbolDataResponse taskResponse) {
                    stopProgress();
                    // A status of OK with an empty or null response list leaves everything
                    // unchanged and sends nothing.
                    if (taskResponse.getStatus() == ResponseStatus.OK) {
                        if (taskResponse.optionTopSymbolDataModel.result.responseList != null && taskResponse.optionTopSymbolDataModel.result.responseList.length > 0) {


                            // The fetched names are kept both in a static array, which
                            // buildSymbolList puts at the front for the option page, and in Realm,
                            // which sendSymbols reads for the option page.
                            DefaultApplication.optionStringArray = new String[taskResponse.optionTopSymbolDataModel.result.responseList.length];
                            for (int i = 0; i < taskResponse.optionTopSymbolDataModel.result.responseList.length; i++) {
                                DefaultApplication.optionStringArray[i] = taskResponse.optionTopSymbolDataModel.result.responseList[i].SEMBOL;
                            }

                            RealmHelper.insertSymbolPageList(Realm.getDefaultInstance(), pageType, DefaultApplication.optionStringArray);
                            if (connection.equals(connectionStream)) {
                                // Skip connections that are no longer the current stream
                                sendSymbols();
                            }
                        }
                    } else if (taskResponse.getStatus() == ResponseStatus.HTTP_ERROR) {
                        DialogHelpers.showServerErrorDialog(getActivity(), colorName);
                    } else if (taskResponse.getStatus() == ResponseStatus.UNSUCCESSFUL) {
                        DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), taskResponse.getDescription(), "Tamam", DialogHelpers.getColorIDFromString(getActivity(), colorName));
                    }
                }
            }).execute();


        } else {
            if (connection.equals(connectionStream)) {
                // Skip connections that are no longer the current stream
                sendSymbols();
            }
        }
    }

    /**
     * Runs as a two-step chain: the call with false resets the list and asks for share positions;
     * on success it calls itself with true to append futures positions, and only that second
     * success sends the symbols. If either request fails, the chain stops and no symbols are sent.
     */
    private void loadPositions(boolean isFutures) {
        if (!isFutures) {
            positionItems = new ArrayList<>();
        }

        // The progress indicator is shown and stopped once for each of the two requests.
        showProgress(getString(R.string.color_lavender));

        String exchangeId;

        if (isFutures) {
            exchangeId = EnumExchangeID.ISE_Futures.getStringValue();

        } else {
            exchangeId = EnumExchangeID.ISE_Shares.getStringValue();
        }

        MTXBridgeRequestHelper.getInstance().requestPositionList(
                null,
                exchangeId,
                null,
                null,
                new OsmanliBridgeListener<MTXBridgePositionList>(getActivity(), getString(R.string.color_lavender)) {
                    @Override
                    public void onSuccess(MTXBridgePositionList result) {
                        stopProgress();
                        // addAll appends, so after the futures step the list holds shares followed
                        // by futures; only the shares step creates a new list.
                        positionItems.addAll(result.getPositionItem());
                        if (isFutures) {
                            sendSymbols();
                        } else {
                            loadPositions(true);
                        }
                    }

                    @Override
                    public void onError(RequestError error) {
                        stopProgress();
                        super.onError(error);
                    }
                });
    }

    /**
     * Public entry for callers that changed the symbol source: it empties the table, then sends a
     * new subscription over the current stream.
     */
    public void resetSymbols() {
        tableController.clearData();
        sendSymbols();
    }

    /**
     * Always restarts from the shares step, so each socket connect on the Portfolio page refetches
     * both position lists.
     */
    private void reloadPositions() {
        loadPositions(false);
    }

    /**
     * The first call builds and configures the controller completely. Later calls only replace its
     * symbols, so the layout, colours and listener are set once per fragment instance.
     */
    private void setupTable() {
        if (tableController == null) {
            tableController = new MTXTableSwipeableController(0);
            ArrayList<LinearLayout> headersLinearLayoutList = new ArrayList<>();
            // Each of the four header columns and the four row text views are matched by list
            // position, so both lists must keep the same order.
            headersLinearLayoutList.add((LinearLayout) rootView.findViewById(R.id.mtx_table_linearlayout_header_first_column));
            headersLinearLayoutList.add((LinearLayout) rootView.findViewById(R.id.mtx_table_linearlayout_header_second_column));
            headersLinearLayoutList.add((LinearLayout) rootView.findViewById(R.id.mtx_table_linearlayout_header_third_column));
            headersLinearLayoutList.add((LinearLayout) rootView.findViewById(R.id.mtx_table_linearlayout_header_fourth_column));

            tableController.setHeadersLinearLayoutList(headersLinearLayoutList);


            if(changeableColumnStartingIndex != 0){
                tableController.setStartingColumnIndex(changeableColumnStartingIndex);
            }

            ArrayList<Integer> rows_indexesTextView = new ArrayList<>();
            rows_indexesTextView.add(R.id.item_mtx_table_textview_first_column);
            rows_indexesTextView.add(R.id.item_mtx_table_textview_second_column);
            rows_indexesTextView.add(R.id.item_mtx_table_textview_third_column);
            rows_indexesTextView.add(R.id.item_mtx_table_textview_fourth_column);
            tableController.setRowsColumnTextViewArrayList(rows_indexesTextView);


            tableController.setAnimationTextViewId(R.id.item_mtx_table_textview_second_column);
            tableController.setSymbolNameTextViewId(R.id.item_mtx_table_textview_first_column);
            tableController.setDateTextViewId(R.id.item_mtx_table_textview_date);
            tableController.setListZebraColorEvenRow(getActivity().getResources().getColor(android.R.color.white));
            tableController.setListZebraColorOddRow(getActivity().getResources().getColor(R.color.list_zebra_design_grey));


            // The Portfolio page gets extra swipe buttons for buy, sell and close position.
            if (pageType == SymbolListPageType.Portfolio.getValue()) {
                tableController.setSwipeButtonsForViop(true, "Al", "Sat", "Pozisyon Kapat");
            }
            tableController.isRoundedCorner = true;
            int exchangeColor;
            // Only the blue colour gets the blue refresh colour; every other colour name,
            // including green, gets the green-teal one.
            if (colorName.equals(getString(R.string.color_blue))) {
                exchangeColor = Color.parseColor("#496ed8");
            } else {
                exchangeColor = Color.parseColor("#3d7973");
            }

            tableController.refreshColor = exchangeColor;

            Context context = getContext();
            tableController.textRefreshColor = context.getResources().getColor(R.color.text_refresh_color);
            tableController.textStdColor = context.getResources().getColor(R.color.text_std_color);

            // The row layout is inflated straight into contentLayout on the next steps, so any old
            // children are removed first.
            contentLayout.removeAllViews();

            tableController.setTradeIseAvailable(true);
            tableController.setTradeViopAvailable(true);
            tableController.setShowViopTradeButtons(true);

            tableController.clearData();
            // Symbols are set before initWithOutExpandable. The list comes from buildSymbolList,
            // so its first element is the count, followed by the names.
            tableController.setSymbols(new ArrayList<>(Arrays.asList(buildSymbolList())));
            tableController.setControlSymbols(true);

            View view = View.inflate(getActivity(), R.layout.layout_without_expandable_row_3, contentLayout);

            // The sort icon on the fourth header column is removed for every page except
            // Portfolio.
            if (pageType != SymbolListPageType.Portfolio.getValue()) {
                TextView fourthColumn = rootView.findViewById(R.id.layout_mtx_table_textview_fourth_column);
                fourthColumn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            RelativeLayout rlExpandableRow = view.findViewById(R.id.rlExpandableRow);
            rlExpandableRow.setBackgroundResource(0);
            view.findViewById(R.id.tvPageTitle).setVisibility(View.GONE);
            tableController.setDiffColored(true);
            // Futures and option pages, whether chosen by page type or by market title parameter,
            // use the long/short row layout and swipe buttons; all other pages use the standard
            // row.
            if (pageType == SymbolListPageType.Opsiyon.getValue() || pageTitleParam == MarketTypes.IMKB_FUTURE.getID() || pageTitleParam == MarketTypes.IMKB_OPTION.getID() || pageType == SymbolListPageType.Vadeli.getValue()) {
                tableController.setSwipeButtonsLongShortForViop();
                if (greenHeader) {
                    tableController.initWithOutExpandable(view, R.layout.item_mtx_table_long_short_green_headers);
                } else {
                    tableController.initWithOutExpandable(view, R.layout.item_mtx_table_long_short);
                }
            } else {
                if (greenHeader)
                    tableController.initWithOutExpandable(view, R.layout.item_mtx_table_green_headers);
                else
                    tableController.initWithOutExpandable(view, R.layout.item_mtx_table);
            }
            // Loads each symbol's description from Realm. This needs symbolList to be non-null and
            // each symbol to exist in Realm, which holds for the factories that pass symbolType
            // together with a symbol array.
            if (symbolType == SymbolType.A) {
                Map<String, String> descriptions = new HashMap<>();
                for (String symbol : symbolList) {
                    descriptions.put(symbol, RealmHelper.getSembol(symbol, DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance()).getTanim());
                }

                tableController.setSymbolsDescription(descriptions);

            }
            // Routes row events (expand, detail, buy/sell) back to this fragment's
            // SymbolListListener methods.
            tableController.getAdapterLvSymbols().setListListener(this);

            tableController.refresh();

        } else {
            tableController.setSymbols(new ArrayList<>(Arrays.asList(buildSymbolList())));
        }

        // Replaces the loading text with the "no symbols" message when the controller reports an
        // empty list.
        if (tableController.getSymbols().size() == 0) {
            TextView textView = rootView.findViewById(R.id.layout_without_expandable_row_3_textview_loading);
            textView.setText(R.string.str_no_symbol_for_list_message);
        }
    }


    /**
     * Builds the count-prefixed array the socket request and the table expect: element 0 is the
     * count as text, followed by the names in order. For pages A, B and C the loop fills index 1
     * with A and index 2 with B, and the final step puts C at index 3, giving ["3","A","B","C"].
     * With no pages the result is just ["0"].
     */
    private String[] buildSymbolList() {

        List<SymbolPage> symbolPages;

        // Caller-given symbols win over every other source; they are wrapped as page entries
        // stamped with page type 2 and kept in the given order.
        if (symbolList != null) {
            symbolPages = new ArrayList<>();
            for (int i = 0; i < symbolList.length; i++) {
                SymbolPage symbolPage = new SymbolPage();
                symbolPage.setPageType(2);
                symbolPage.setPosition(i);
                symbolPage.setStockName(symbolList[i]);
                symbolPages.add(symbolPage);
            }
        } else {
            // On the Portfolio page the symbols come from positionItems, grouped by position type
            // so that some groups can be placed last.
            if (pageType == SymbolListPageType.Portfolio.getValue()) {
                symbolPages = new ArrayList<>();
                HashMap<String, ArrayList<SymbolPage>> symbolPageHashMap = new HashMap<>();
                for (int i = 0; i < positionItems.size(); i++) {
                    MTXBridgePositionItem item = positionItems.get(i);
                    SymbolPage symbolPage = new SymbolPage();
                    symbolPage.setPageType(pageType);
                    symbolPage.setStockName(item.getSymbol());
                    // A group is created for every type seen, even when its items are filtered out
                    // below. A fund type therefore gets an empty group that adds nothing.
                    if (symbolPageHashMap.get(item.getType()) == null) {
                        symbolPageHashMap.put(item.getType(), new ArrayList<>());
                    }
                    ArrayList<SymbolPage> symbolPageList = symbolPageHashMap.get(item.getType());
                    // Futures and option positions are listed only while their net quantity is not
                    // zero; fund positions are never listed; every other type is always listed.
                    if (item.getType().equals(BridgeSymbolType.Viop.getType()) || item.getType().equals(BridgeSymbolType.Option.getType())) {
                        if (item.getQtyNet() != 0)
                            symbolPageList.add(symbolPage);
                    } else if (!item.getType().equals(BridgeSymbolType.Fon.getType())) {
                        symbolPageList.add(symbolPage);
                    }
                }
                // The ordinary groups come first, in HashMap order, which is not fixed. Certified,
                // warrant and option groups are held back so that they can be appended in a known
                // order.
                for (Map.Entry<String, ArrayList<SymbolPage>> entry : symbolPageHashMap.entrySet()) {
                    if (!entry.getKey().equals(BridgeSymbolType.Certified.getType()) && !entry.getKey().equals(BridgeSymbolType.Varant.getType()) && !entry.getKey().equals(BridgeSymbolType.Option.getType())) {
                        symbolPages.addAll(entry.getValue());
                    }
                }
                ArrayList<SymbolPage> certified = symbolPageHashMap.get(BridgeSymbolType.Certified.getType());
                ArrayList<SymbolPage> varant = symbolPageHashMap.get(BridgeSymbolType.Varant.getType());
                ArrayList<SymbolPage> option = symbolPageHashMap.get(BridgeSymbolType.Option.getType());
                // The order at the end is warrant, then certified, then option groups.
                if (varant != null && !varant.isEmpty()) {
                    symbolPages.addAll(varant);
                }
                if (certified != null && !certified.isEmpty()) {
                    symbolPages.addAll(certified);
                }
                if (option != null && !option.isEmpty()) {
                    symbolPages.addAll(option);
                }
            } else {
                symbolPages = RealmHelper.getSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), pageType);
                // On the option page, the server-fetched names are put in front of the Realm list.
                // Walking the array backwards and inserting each at index 0 keeps the original
                // order: for [X, Y], Y goes in first, then X in front of it, giving X, Y, then the
                // Realm entries.
                if (pageType == SymbolListPageType.Opsiyon.getValue()) {

                    for (int i = DefaultApplication.optionStringArray.length - 1; i >= 0; i--) {
                        SymbolPage symbolPage = new SymbolPage();
                        symbolPage.setPageType(pageType);
                        symbolPage.setStockName(DefaultApplication.optionStringArray[i]);
                        symbolPages.add(0, symbolPage);
                    }


                }
            }
        }

        /*
         * First element is the number of symbols, so +1 is added.
         */
        String symbolList[] = new String[symbolPages.size() + 1];
        symbolList[0] = String.valueOf(symbolPages.size());

        StringBuilder symbolStringBuilder = new StringBuilder();

        // The builder records "count;name;name…" with the last separator removed; only the array
        // is returned.
        if (symbolList.length > 0) {
            symbolStringBuilder.append(symbolList.length - 1);
            symbolStringBuilder.append(";");
        }

        // The loop stops one short, so it fills indexes 1 to size-1; the last name is written by
        // the step below. When there is a single page, the loop does not run and only that step
        // fills index 1.
        for (int k = 1; k < symbolPages.size(); k++) {
            symbolList[k] = symbolPages.get(k - 1).getStockName();
            symbolStringBuilder.append(symbolPages.get(k - 1).getStockName());
            symbolStringBuilder.append(";");

        }

        if (symbolPages.size() > 0) {
            symbolList[symbolPages.size()] = symbolPages.get(symbolPages.size() - 1).getStockName();
        }
        if (symbolStringBuilder.length() > 0) {
            symbolStringBuilder.deleteCharAt(symbolStringBuilder.length() - 1);
        }

        return symbolList;
    }

    /**
     * Applies colour and visibility to the header and title from the fields set in onCreate. It is
     * called once per created view, so setTitle must be called before the view is created for the
     * title to show.
     */
    public void setViews() {
        contentLayout = rootView.findViewById(R.id.rlContent);
        RelativeLayout rlHeader = rootView.findViewById(R.id.toolbar);
        TextView libHeader = rootView.findViewById(R.id.tvHeader);

        // Only blue and green colour names tint the toolbar; any other name leaves the layout's
        // own background.
        if ((colorName).equals(getString(R.string.color_blue))) {
            rlHeader.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
        } else if ((colorName).equals(getString(R.string.color_green))) {
            rlHeader.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
        }

        // The header is shown for market pages, but the checks below can still hide it: on the
        // Portfolio page, and whenever marketName is blank, the later setVisibility(GONE) wins.
        if (pageTitleParam != MY_PAGE_ID) {
            rlHeader.setVisibility(View.VISIBLE);
            libHeader.setText(marketName);
        } else {
            rlHeader.setVisibility(View.GONE);
            libHeader.setText("");
        }

        if (title != null){
            TextView titleTextView = rootView.findViewById(R.id.tvTitle);
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        }

        if(pageType == SymbolListPageType.Portfolio.getValue())
            rlHeader.setVisibility(View.GONE);

        if(StringUtils.isBlank(marketName))
            rlHeader.setVisibility(View.GONE);

        // This needs the green-header layout, which is the only one where titleUnderlineView is
        // found.
        if (greenTitleUnderline)
            titleUnderlineView.setVisibility(View.VISIBLE);

        // Notice messages are shown only on the MyPage page in green colour, and only when the app
        // config holds a message list.
        if (pageType == SymbolListPageType.MyPage.getValue() && colorName.equals(getString(R.string.color_green))) {

            if (DefaultApplication.appConfig != null && DefaultApplication.appConfig.getSpkMessageList() != null) {
                messages = DefaultApplication.appConfig.getSpkMessageList();
                showMessages();
            }

        }
    }

    /**
     * Socket connect callback. Every branch hands its work to the UI thread before touching views
     * or Realm, and the connection is passed along where a stale check is needed.
     */
    @Override
    public void handleConnect(MTXSocketConnection con) {
        // Without a responder activity there is nowhere to post the work, so the connect event is
        // dropped.
        if (DefaultApplication.instance.getFragmentResponderActivity() == null) {
            return;
        }

        // Option pages may first need to fetch their symbol list, and Portfolio pages must first
        // fetch positions; all other pages can subscribe at once.
        if (pageType == SymbolListPageType.Opsiyon.getValue()) {
            DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(() -> loadOptionSymbols(con));

        } else if (pageType == SymbolListPageType.Portfolio.getValue()) {
            getActivity().runOnUiThread(() -> reloadPositions());

        } else {
            DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(() -> onConnectionReady(con));
        }
    }

    @Override
    public void handleConnectionError(MTXSocketConnection con, Exception ex) {

    }

    @Override
    public void handleMaxErrorCountReached(MTXSocketConnection con) {
        LogUtils.e("SymbolListFragment", "handleMaxErrorCountReached");
    }

    /**
     * The base class handles the data first. The table update then runs on the main thread, and
     * only while the fragment is attached to an activity.
     */
    @Override
    public void handleResponse(int type, SocketData socketData, MTXSocketConnection connection) {
        super.handleResponse(type, socketData, connection);

        if (getActivity() == null) {
            return;
        }

        DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(() -> onSocketData(type, socketData));

    }

    @Override
    public void handleResponseError(int type, SocketData socketData, MTXSocketConnection con) {
        LogUtils.e("SymbolListFragment", "handleResponseError");
    }

    /**
     * Sends the subscription only for the connection that is still current. A callback from a
     * connection that onResume has already replaced does nothing.
     */
    private void onConnectionReady(MTXSocketConnection connection) {
        if (connection.equals(connectionStream)) {
            // Skip connections that are no longer the current stream
            sendSymbols();
        }
    }

    /**
     * Chooses the subscription request. Pages without a title parameter send their own symbol list
     * with request 55; the parity market (parameter 3 or the name "Pariteler") sends the stored
     * parity list with 55; any other market sends request 59 with only its title parameter. All
     * requests go over connectionStream, so a connection must be open.
     */
    private void sendSymbols() {
        if (pageTitleParam == MY_PAGE_ID) {
            if (pageType == SymbolListPageType.Opsiyon.getValue()) {
                // The option page reads Realm directly rather than calling buildSymbolList. The
                // names inserted by loadOptionSymbols are then sent, in the same count-prefixed
                // form, without the static array being put in front a second time.
                List<SymbolPage> symbols = RealmHelper.getSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), pageType);

                String[] msgData = new String[symbols.size() + 1];
                msgData[0] = String.valueOf(symbols.size());
                for (int i = 0; i < symbols.size(); i++) {
                    msgData[i + 1] = symbols.get(i).getStockName();
                }
                connectionStream.sendDataWithString(55, msgData);

            } else {
                String msgData[] = buildSymbolList();
                if (msgData.length > 0) {
                    connectionStream.sendDataWithString(55, msgData);
                }
            }

        } else if (pageTitleParam == 3 || marketName.equals("Pariteler")) {
            connectionStream.sendDataWithString(55, getParitelerList(DefaultApplication.paritelerList));

        } else {
            connectionStream.sendDataWithString(59, new String[]{String.valueOf(pageTitleParam)});
        }
    }

    /**
     * Only types 1 and 2 carry row data, and type 103 triggers the license dialog; any other type
     * is ignored here.
     */
    private void onSocketData(int type, SocketData socketData) {
        if (type == 2 || type == 1) {


            SymbolRefUpdData dataInfo = (SymbolRefUpdData) socketData.getData();

            /*
             * symbolLimit = 0 means there is no limit.
             */
            if (symbolLimit != 0) {
                if (dataInfo.getInfo()[0] > symbolLimit)
                    return;
            }

            // The first value is used as the symbol name for the Realm lookup. An unknown symbol
            // gets no animation and a fraction count of 0.
            Symbol sembol = RealmHelper.getSembol(dataInfo.getValues().get(0), DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
            String symbolForAnimationAsk = null;
            String symbolForAnimationBid = null;
            int symbolFractionCount = 0;
            if (sembol != null) {
                // Futures symbols are passed as the ask-animation symbol and stock symbols as the
                // bid-animation symbol. Futures take their decimals from the stored symbol;
                // everything else uses the app-wide stock fraction count.
                if (sembol.isViop()) {
                    symbolForAnimationAsk = sembol.getStockName();
                }
                if (sembol.isStock()) {
                    symbolForAnimationBid = sembol.getStockName();
                }

                if (sembol.isViop()) {
                    symbolFractionCount = Integer.parseInt(sembol.getDecimal());
                } else {
                    symbolFractionCount = DefaultApplication.appConfig.getStockFractionCount();
                }
            }
            // symbols in vadeliList are not animated
            if (pageType == SymbolListPageType.Vadeli.getValue() && DefaultApplication.vadeliList != null) {
                for (String _sembol : DefaultApplication.vadeliList) {
                    if (symbolForAnimationAsk != null && _sembol.equals(symbolForAnimationAsk)) symbolForAnimationAsk = null;
                    if (symbolForAnimationBid != null && _sembol.equals(symbolForAnimationBid)) symbolForAnimationBid = null;
                }
            }

            // The negated isUpdate flag is passed as the fourth argument, so a message that is not
            // an update is treated as a new row.
            tableController.incomingUpdateRefresh(dataInfo.getInfo(), dataInfo.getColVal(), dataInfo.getColIds(), !dataInfo.isUpdate(), symbolForAnimationAsk, symbolForAnimationBid, symbolFractionCount);


        } else if (type == 103) {
            showLicenseDialog();
        }
    }

    /**
     * Both the app-wide static flag and this instance's argument must be true. The static flag is
     * cleared on the first attempt, so the dialog is shown at most once per flag across all
     * instances, even when the server type does not match and nothing is shown.
     */
    private void showLicenseDialog() {
        if (DefaultApplication.showNoLicenceDialog && showNoLicenseDialog) {
            DefaultApplication.showNoLicenceDialog = false;
            ServerType serverType = MTXStreamManager.getInstance().getServerType();
            // Only these three delayed server types lead to the dialog; any other server type
            // shows nothing.
            if (serverType == ServerType.ServerTypeStockDelayedViopDelayedIndexDelayed || serverType == ServerType.ServerTypeAllDelayed || serverType == ServerType.ServerTypeStockDelayedViopDelayedIndexInstant) {
                DialogHelpers.showMessageDialog(getActivity(), getString(R.string.market_fragment_info), getString(R.string.market_fragment_no_license_info_message),
                        getString(R.string.market_fragment_go_to_url), getString(R.string.market_fragment_ok), R.color.style_bg_blue, false,
                        (dialog, buttonType) -> onLicenseDialogResult(dialog, buttonType));
            }
        }
    }

    /**
     * The dialog is always dismissed; only the positive button also opens the web page through an
     * ACTION_VIEW intent.
     */
    private void onLicenseDialogResult(Dialog dialog, PressedButtonType buttonType) {
        dialog.dismiss();
        if (buttonType == PressedButtonType.POSITIVE) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://online.brokerage.example")));
        }
    }

    @Override
    public void OnIndexChanged(int position) {

    }

    /**
     * Expanding a row opens the detail page without the detailClickAllowed gate used by
     * OnDetailClick. The detail page opens only when the symbol exists in Realm.
     */
    @Override
    public void OnExpanded(ColumnData columnData, int position) {
        InsiderHelper.setInsiderEvent("sembol","sembol_ismi",columnData.symbolName);
        Symbol sembol = RealmHelper.getSembol(columnData.symbolName, DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
        if (sembol != null) {
            TabSymbolDetailFragment symbolDetailFragment = TabSymbolDetailFragment.newInstance(columnData.symbolName, colorName);
            DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(symbolDetailFragment);
        }
    }

    @Override
    public void OnCollapsed(ColumnData columnData) {

    }

    @Override
    public void OnDetailClick(ColumnData columnData) {
        /*
         * This is used to prevent user touch a row twice and open tabSymbolDetailFragment twice
         */
        if (detailClickAllowed) {
            // The gate is cleared before the Realm lookup. A symbol missing from Realm therefore
            // still blocks later detail clicks until the next onResume.
            detailClickAllowed = false;
            // Sembol tıklandığını haber veriyoruz
            InsiderHelper.setInsiderEvent("sembol","sembol_ismi",columnData.symbolName);
            Symbol sembol = RealmHelper.getSembol(columnData.symbolName, DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
            if (sembol != null) {

                TabSymbolDetailFragment symbolDetailFragment = TabSymbolDetailFragment.newInstance(columnData.symbolName, colorName);
                DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(symbolDetailFragment);
            }
        }
    }

    @Override
    public void OnDetailTradeClick(ColumnData columnData) {
    }

    @Override
    public void OnBuySellClick(boolean isBuy, String symbolName) {
        // Symbols missing from Realm are taken as not VIOP, as in the row updates.
        Symbol sembol = RealmHelper.getSembol(symbolName, DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
        buySell(isBuy, sembol != null && sembol.isViop(), symbolName);
    }


    /**
     * Shows the messages in order, one dialog at a time. Messages with isShowingMessage false are
     * skipped by recursion. For a shown one, the next index is passed into the button handler, so
     * the following dialog opens only after the current one is confirmed.
     */
    private void showMessageAt(List<Message> messages, int index) {
        if (messages.size() > index) {
            Message message = messages.get(index);
            // The stored read count is copied onto the message before isShowingMessage is checked,
            // so the check can take earlier reads into account.
            int readMessageCount = getReadMessageCount(message.getId());
            int nextIndex= index+1;
            message.setReadedMessageCount(readMessageCount);

            if (message.isShowingMessage()) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                View customView = getLayoutInflater().inflate(R.layout.spk_custom_alert_dialog, null);
                TextView tvMessage = customView.findViewById(R.id.tv_message);

                alertDialog.setTitle(message.getTitle());
                // The dialog cannot be cancelled, so the positive button is the only way forward
                // and the chain cannot be skipped by tapping outside.
                alertDialog.setCancelable(false);
                alertDialog.setView(customView);
                tvMessage.setText(message.getMessage());
                alertDialog.setPositiveButton(message.getButtonText(), (dialog, which) -> onMessageConfirmed(index,messages,message,nextIndex,dialog,which));
                alertDialog.show();
            } else {
                showMessageAt(messages, nextIndex);
            }
        }
    }

    /**
     * Returns 0 when there is no stored entry for this id; otherwise it reads the count from the
     * message JSON that saveMessage stored under the id as key.
     */
    private int getReadMessageCount(int messageId) {
        int readCount = 0;
        SharedPreferences preferences = getContext().getSharedPreferences("SPK_MESSAGES",
                Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String json = "";
        if (preferences != null) {
            json = preferences.getString(String.valueOf(messageId), "");
        }

        if (json != null && !json.equalsIgnoreCase("")) {
            Message message = gson.fromJson(json, Message.class);
            readCount = message.getReadedMessageCount();
        }
        return readCount;
    }

    /**
     * Counts one more read only for messages whose count is greater than zero, saves it, then
     * moves to the next message. When called from showMessageAt, index is always within the list,
     * so the dismiss branch is reached only by other callers.
     */
    private void onMessageConfirmed(int index, List messages, Message message, int nextIndex, DialogInterface dialog, int which) {
        if (index < messages.size()) {
            if (message.getCount() > 0) {
                message.setReadedMessageCount(message.getReadedMessageCount() + 1);
                saveMessage(message);
            }
            showMessageAt(messages, nextIndex);
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Stores the whole message as Gson JSON under its id, replacing any earlier entry. apply()
     * writes it in the background.
     */
    private void saveMessage(Message message) {
        SharedPreferences preferences = getContext().getSharedPreferences("SPK_MESSAGES",
                Context.MODE_PRIVATE);
        if (preferences != null) {
            Gson gson = new Gson();
            String json = gson.toJson(message);
            SharedPreferences.Editor prefsEditor = preferences.edit();
            prefsEditor.putString(String.valueOf(message.getId()), json);
            prefsEditor.apply();
        }
    }

    public MarketShowFragmentListener getListener() {
        return listener;
    }

    /**
     * Must be called before the view is created, since setViews reads title only once.
     */
    public void setTitle(String title) { this.title = title; }

    public void setListener(MarketShowFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Turns a plain array into the same count-prefixed form as buildSymbolList: ["EUR", "USD"]
     * becomes ["2", "EUR", "USD"] and an empty array becomes ["0"]. sendSymbols passes it the
     * stored parity list for the parity market.
     */
    public String [] getParitelerList(String[] iletisimYantalarList) {

        List<SymbolPage> symbolPages = new ArrayList<>();
        for (String paritelerList : iletisimYantalarList) {
            SymbolPage symbolPage = new SymbolPage();
            symbolPage.setStockName(paritelerList);
            symbolPages.add(symbolPage);
        }
        /*
            * First element is the number of symbols, so +1 is added.
            */
        String symbolList[] = new String[symbolPages.size() + 1];
        symbolList[0] = String.valueOf(symbolPages.size());

        StringBuilder symbolStringBuilder = new StringBuilder();

        if (symbolList.length > 0) {
            symbolStringBuilder.append(symbolList.length - 1);
            symbolStringBuilder.append(";");
        }

        for (int k = 1; k < symbolPages.size(); k++) {
            symbolList[k] = symbolPages.get(k - 1).getStockName();
            symbolStringBuilder.append(symbolPages.get(k - 1).getStockName());
            symbolStringBuilder.append(";");

        }

        if (symbolPages.size() > 0) {
            symbolList[symbolPages.size()] = symbolPages.get(symbolPages.size() - 1).getStockName();
        }
        if (symbolStringBuilder.length() > 0) {
            symbolStringBuilder.deleteCharAt(symbolStringBuilder.length() - 1);
        }

        return symbolList;
    }

    /**
     * Used for pages chosen by type. The empty market name and MY_PAGE_ID keep the header hidden
     * and use the page's own symbol list. goBack is false, which resets the shared goBackTwice
     * flag.
     */
    public static BistListFragment getInstance(int pageType, String color, Boolean showNoLicenseDialog) {
        return getInstance(null, color, null, false, null,
                null, null, pageType, "",
                MY_PAGE_ID, showNoLicenseDialog, null, null);

    }

    /**
     * For a fixed set of symbols. When symbolType is A, setupTable also loads each symbol's
     * description from Realm.
     */
    public static BistListFragment getInstance(String[] symbolList, String color, SymbolType symbolType, String addSymbol) {
        return getInstance(symbolList, color, addSymbol, false, symbolType,
                null, null, null, null,
                null, null, null, null);
    }

    public static BistListFragment getInstance(String[] symbolList, String color, String addSymbol) {
        return getInstance(symbolList, color, addSymbol, false, null,
                null, null, null, null,
                null, null, null, null);
    }

    /**
     * Same as the fixed-symbol factory, but with the green header layout, the title underline and
     * an optional starting column. A null index leaves the starting column at 0, the controller
     * default.
     */
    public static BistListFragment getInstanceWithGreenHeadersWithGreenTitleUnderline(String[] symbolList, String color, SymbolType symbolType, String addSymbol, Integer changeableColumnStartingIndex) {
        return getInstance(symbolList, color, addSymbol, false, symbolType,
                true, true, null, null,
                null, null, null, changeableColumnStartingIndex);
    }

    public static BistListFragment getInstanceWithGreenHeadersWithGreenTitleUnderline(String[] symbolList, String color, String addSymbol, Integer changeableColumnStartingIndex) {
        return getInstance(symbolList, color, addSymbol, false, null,
                true, true, null, null,
                null, null, null, changeableColumnStartingIndex);
    }

    /**
     * Uses the green header layout for a page chosen by type, without the title underline. The
     * title parameter is not given, so the header stays hidden and the page's own symbol list is
     * sent.
     */
    public static BistListFragment getInstanceWithGreenHeader(int pageType, String color) {
        return getInstance(null, color, null, false, null,
                true, null, pageType, null,
                null, null, null, null);
    }
}
