/*
 * Shows the user's orders for one market in three collapsible sections: waiting, filled and
 * cancelled orders. Tapping a section header hides the other two lists and fetches the order list
 * from the bridge. The result is split into futures, stock or variant orders, filtered by the
 * status that belongs to the selected section, and shown through one adapter that is shared by all
 * three lists. Each row has three fixed columns and a fourth column that the user cycles through
 * by tapping the section's label. Waiting orders get a cancel icon, which opens cancel and edit
 * actions, and a tip is shown once a list appears.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.solrera.internal.mtxutil.ActionSheet;
import com.solrera.internal.mtxutil.DialogUtils;
import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.ColumnInfo;
import com.evrozo.osmanli.appconfig.ColumnType;
import com.evrozo.osmanli.helpers.Util;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.ui.views.tips.Tip;
import com.evrozo.osmanli.ui.views.tips.TipProvider;
import com.evrozo.osmanli.ui.views.tips.TipsManager;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.enums.EnumOrderStatus;
import com.belmenex.bridgemodule.exceptions.RequestError;

import dagger.android.support.AndroidSupportInjection;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The class handles its own header and label clicks, and as a TipProvider it supplies the single
 * tip that points at the visible section's fourth-column label.
 */
@SuppressLint("SetTextI18n")
public class OrdersManagementFragment extends BridgeBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TipProvider {
    /**
     * These constants number the sections from 1, but selectedTab below uses 0, 1 and 2 for the
     * same three sections.
     */
    public static final int WAITING_ORDERS = 1;
    public static final int FILLED_ORDERS = 2;
    public static final int CANCELLED_ORDERS = 3;
    ImageView realizedArrow;
    ImageView cancelledArrow;
    /**
     * Receives onEditClicked when the user picks "Düzelt" for an order; when it is null, that
     * choice only collapses the lists.
     */
    ListFragmentListener listener;
    /**
     * Filled by AndroidSupportInjection in onAttach, so it can be used once the fragment is
     * attached.
     */
    @Inject
    TipsManager tipsManager;
    /**
     * Holds the labels of the most recently shown action sheet; the button index that the sheet
     * returns is looked up in this list by onOptionsItemSelected.
     */
    ArrayList<String> actionOptions;
    private LinearLayout waitingOrdersLayout;
    private LinearLayout realizedOrdersLayout;
    private LinearLayout cancelledOrdersLayout;
    private ListView waitingOrdersList;
    private ListView realizedOrdersList;
    private ListView cancelledOrdersList;
    private LinearLayout cancelledListLayout;
    private LinearLayout realizedListLayout;
    private LinearLayout waitingListLayout;
    /**
     * 0 is waiting, 1 is filled and 2 is cancelled; it is set before requestOrders and read later
     * by filterOrders and by the main-thread callback.
     */
    private int selectedTab;
    /**
     * One adapter instance serves all three ListViews, so its data always belongs to whichever
     * section was opened last.
     */
    OrdersListAdapter adapter;
    /**
     * Comes from app config, as futures columns or stock columns; indexes 0 to 2 are the fixed
     * cells and every index from 3 up can fill the fourth cell.
     */
    private List<ColumnInfo> columns;
    TextView waitingSortView;
    TextView realizedSortView;
    TextView cancelledSortView;
    TextView waitingHeader;
    TextView realizedHeader;
    TextView cancelledHeader;
    ImageView waitingArrow;

    /**
     * Read from the "isVarant" argument; in stock mode it chooses between showing variant orders
     * and plain stock orders.
     */
    private boolean isVariant = false;

    /**
     * Looks up the section views and sets up the fourth-column labels; it must run after columns
     * is assigned, because each label reads columns.get(sortIndex), which needs at least four
     * columns.
     */
    private void findViews() {
        waitingOrdersList = rootView.findViewById(R.id.lvWaitingOrders);
        realizedOrdersList = rootView.findViewById(R.id.lvRealizedOrders);
        cancelledOrdersList = rootView.findViewById(R.id.lvCancelledOrders);
        waitingOrdersLayout = rootView.findViewById(R.id.llWaitingOrders);
        realizedOrdersLayout = rootView.findViewById(R.id.llRealizedOrders);
        cancelledOrdersLayout = rootView.findViewById(R.id.llCancelledOrders);
        waitingListLayout = rootView.findViewById(R.id.llWaitingOrderList);
        realizedListLayout = rootView.findViewById(R.id.llRealizedOrderList);
        cancelledListLayout = rootView.findViewById(R.id.llCancelledOrderList);
        waitingHeader = rootView.findViewById(R.id.tvWaitingHeader);
        realizedHeader = rootView.findViewById(R.id.tvRealizedHeader);
        cancelledHeader = rootView.findViewById(R.id.tvCancelledHeader);
        waitingSortView = rootView.findViewById(R.id.tv4waiting);
        waitingSortView.setOnClickListener(this);
        waitingSortView.setText(columns.get(sortIndex).getTitle().getTr());
        realizedSortView = rootView.findViewById(R.id.tv4realized);
        realizedSortView.setOnClickListener(this);
        realizedSortView.setText(columns.get(sortIndex).getTitle().getTr());
        cancelledSortView = rootView.findViewById(R.id.tv4cancelled);
        cancelledSortView.setOnClickListener(this);
        cancelledSortView.setText(columns.get(sortIndex).getTitle().getTr());
        cancelledArrow = rootView.findViewById(R.id.ivCancelledArrow);
        waitingArrow = rootView.findViewById(R.id.ivWaitingArrow);
        realizedArrow = rootView.findViewById(R.id.ivRealizedArrow);
        // All three arrows start in the down (collapsed) state; requestOrders' callback switches
        // an arrow up only when its list gets rows.
        cancelledArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down_path_lavender));
        waitingArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down_path_lavender));
        realizedArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down_path_lavender));
    }

    /**
     * The argument keys "isViop" and "isVarant" must match the keys that onCreate reads back.
     */
    public static OrdersManagementFragment newInstance(boolean isViop, boolean isVariant) {
        OrdersManagementFragment fragment = new OrdersManagementFragment();
        Bundle args = new Bundle();
        args.putBoolean("isViop", isViop);
        args.putBoolean("isVarant", isVariant);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * isViop is not declared in this class; it is filled here from the arguments before
     * onCreateView uses it to pick columns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isViop = getArguments().getBoolean("isViop");
            isVariant = getArguments().getBoolean("isVarant");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in rootView so findViews and the click handlers can reach the
        // section views later.
        rootView = inflater.inflate(R.layout.order_menu_row, container, false);
        colorName = getString(R.string.color_lavender);
        if (isViop) {
            columns = DefaultApplication.appConfig.getBridgeColumn().getViopOrder();
        } else {
            columns = DefaultApplication.appConfig.getBridgeColumn().getStockOrder();
        }
        // The three sections have identical header rows, each labelled with the Turkish titles of
        // the first three columns.
        TextView header;
        header = rootView.findViewById(R.id.tv1);
        header.setText(columns.get(0).getTitle().getTr());
        header = rootView.findViewById(R.id.tv2);
        header.setText(columns.get(1).getTitle().getTr());
        header = rootView.findViewById(R.id.tv3);
        header.setText(columns.get(2).getTitle().getTr());

        header = rootView.findViewById(R.id.tv1realized);
        header.setText(columns.get(0).getTitle().getTr());
        header = rootView.findViewById(R.id.tv2realized);
        header.setText(columns.get(1).getTitle().getTr());
        header = rootView.findViewById(R.id.tv3realized);
        header.setText(columns.get(2).getTitle().getTr());

        header = rootView.findViewById(R.id.tv1cancelled);
        header.setText(columns.get(0).getTitle().getTr());
        header = rootView.findViewById(R.id.tv2cancelled);
        header.setText(columns.get(1).getTitle().getTr());
        header = rootView.findViewById(R.id.tv3cancelled);
        header.setText(columns.get(2).getTitle().getTr());
        findViews();
        waitingOrdersLayout.setOnClickListener(this);
        realizedOrdersLayout.setOnClickListener(this);
        cancelledOrdersLayout.setOnClickListener(this);

        // The adapter is created last because its constructor copies columns 0 to 3 from the
        // fragment's list and needs getActivity for its inflater.
        adapter = new OrdersListAdapter();
        isPageFullyLoaded = true;
        return rootView;
    }


    /**
     * Header taps toggle a section, and label taps advance the fourth column; an opened section's
     * list only becomes visible later, in requestOrders' callback, once data has arrived.
     */
    @Override
    public void onClick(View v) {

        if (v.equals(waitingOrdersLayout)) {
            selectedTab = 0;
            // The other two lists are hidden right away, so at most one section is ever expanded.
            realizedListLayout.setVisibility(View.GONE);
            cancelledListLayout.setVisibility(View.GONE);
            // If the section is already open, it is collapsed without fetching again.
            if (waitingListLayout.getVisibility() == View.VISIBLE) {
                waitingListLayout.setVisibility(View.GONE);
                waitingArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down_path_lavender));
            } else {
                // requestOrders resets sortIndex to 3 synchronously, so the label set next always
                // shows column 3's title.
                requestOrders();
                waitingSortView.setText(columns.get(sortIndex).getTitle().getTr());
                waitingSortView.setVisibility(View.VISIBLE);
                realizedSortView.setVisibility(View.GONE);
                cancelledSortView.setVisibility(View.GONE);
            }
        } else if (v.equals(realizedOrdersLayout)) {
            selectedTab = 1;
            waitingListLayout.setVisibility(View.GONE);
            cancelledListLayout.setVisibility(View.GONE);
            if (realizedListLayout.getVisibility() == View.VISIBLE) {
                realizedListLayout.setVisibility(View.GONE);
                realizedArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down_path_lavender));
            } else {
                requestOrders();
                realizedSortView.setText(columns.get(sortIndex).getTitle().getTr());
                realizedSortView.setVisibility(View.VISIBLE);
                waitingSortView.setVisibility(View.GONE);
                cancelledSortView.setVisibility(View.GONE);
            }
        } else if (v.equals(cancelledOrdersLayout)) {
            selectedTab = 2;
            waitingListLayout.setVisibility(View.GONE);
            realizedListLayout.setVisibility(View.GONE);
            if (cancelledListLayout.getVisibility() == View.VISIBLE) {
                cancelledListLayout.setVisibility(View.GONE);
                cancelledArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down_path_lavender));
            } else {
                requestOrders();
                cancelledSortView.setText(columns.get(sortIndex).getTitle().getTr());
                cancelledSortView.setVisibility(View.VISIBLE);
                waitingSortView.setVisibility(View.GONE);
                realizedSortView.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.tv4waiting) {
            // Each tap moves the fourth cell to the next column; with six columns it goes 3, 4, 5
            // and then back to 3.
            sortIndex++;
            // wrap back to the first sortable column
            if (sortIndex == columns.size()) {
                sortIndex = 3;
            }
            // The adapter rebuilds its four-column list and redraws every visible row with the new
            // fourth value.
            adapter.changeSelectedHeaderIndex(sortIndex);
            waitingSortView.setText(columns.get(sortIndex).getTitle().getTr());
        } else if (v.getId() == R.id.tv4realized) {
            sortIndex++;
            if (sortIndex == columns.size()) {
                sortIndex = 3;
            }
            adapter.changeSelectedHeaderIndex(sortIndex);
            realizedSortView.setText(columns.get(sortIndex).getTitle().getTr());
        } else if (v.getId() == R.id.tv4cancelled) {
            sortIndex++;
            if (sortIndex == columns.size()) {
                sortIndex = 3;
            }
            adapter.changeSelectedHeaderIndex(sortIndex);
            cancelledSortView.setText(columns.get(sortIndex).getTitle().getTr());
        }

    }

    /**
     * The same list instance is reused on every fetch; setData hands this reference to the
     * adapter, so clearing it here also empties the adapter's data.
     */
    ArrayList<MTXBridgeOrderItem> filteredOrders = new ArrayList<MTXBridgeOrderItem>();

    /**
     * Copies from allOrders only the orders whose status string equals New, Filled or Canceled,
     * depending on selectedTab; any other selectedTab leaves the list empty.
     */
    private void filterOrders(ArrayList<MTXBridgeOrderItem> allOrders) {
        filteredOrders.clear();
        switch (selectedTab) {
            case 0:
                for (int i = 0; i < allOrders.size(); ++i) {
                    if (allOrders.get(i).getOrderStatus().equals(EnumOrderStatus.New.getStringValue())) {
                        filteredOrders.add(allOrders.get(i));
                    }
                }
                break;
            case 1:
                for (int i = 0; i < allOrders.size(); ++i) {
                    if (allOrders.get(i).getOrderStatus().equals(EnumOrderStatus.Filled.getStringValue())) {
                        filteredOrders.add(allOrders.get(i));
                    }
                }
                break;
            case 2:
                for (int i = 0; i < allOrders.size(); ++i) {
                    if (allOrders.get(i).getOrderStatus().equals(EnumOrderStatus.Canceled.getStringValue())) {
                        filteredOrders.add(allOrders.get(i));
                    }
                }
                break;
        }
    }

    /**
     * Index of the column shown in the fourth cell; 3 is the first column after the three fixed
     * ones.
     */
    int sortIndex = 3;

    /**
     * Resets the fourth column, shows a progress dialog and asks the bridge for the order list of
     * the futures or shares exchange; the reply drives filtering and the section display.
     */
    private void requestOrders() {
        sortIndex = 3;
        adapter.changeSelectedHeaderIndex(sortIndex);
        ArrayList<String> queryTypes = new ArrayList<String>();
        showDialog(getString(R.string.color_lavender), "Emir Listesi Alınıyor");
        // The query types "A" and "Z" are passed to requestOrderList unchanged.
        queryTypes.add("A");
        queryTypes.add("Z");
        MTXBridgeRequestHelper.getInstance().requestOrderList(
                isViop ?
                        EnumExchangeID.ISE_Futures.getStringValue() :
                        EnumExchangeID.ISE_Shares.getStringValue(),
                queryTypes,
                new OsmanliBridgeListener<MTXBridgeOrderList>(getActivity(), getString(R.string.color_lavender)) {
                    // Dismisses the progress dialog first, then partitions the items; the
                    // partition depends on isViop and isVariant as they are at reply time.
                    @Override
                    public void onSuccess(MTXBridgeOrderList result) {
                        OrdersManagementFragment.this.dismissDialog();
                        ArrayList<MTXBridgeOrderItem> pureVariants = new ArrayList<>();
                        ArrayList<MTXBridgeOrderItem> pureStocks = new ArrayList<>();
                        ArrayList<MTXBridgeOrderItem> pureViops = new ArrayList<>();
                        // In futures mode every item is kept; in stock mode each item's symbol is
                        // resolved to a contract and sorted into variants or plain stocks by
                        // DefaultApplication.isVarant.
                        for (int i = 0; i < result.getOrderItem().size(); ++i) {
                            if (isViop) {
                                pureViops.add(result.getOrderItem().get(i));
                            } else {
                                if (DefaultApplication.isVarant(getIseContractItem((result.getOrderItem().get(i).getSymbol())))) {
                                    pureVariants.add(result.getOrderItem().get(i));
                                } else {
                                    pureStocks.add(result.getOrderItem().get(i));
                                }
                            }
                        }
                        if (isViop) {
                            filterOrders(pureViops);
                        } else {
                            // With isVariant false, plain stock orders are shown; otherwise only
                            // the variant orders are.
                            filterOrders(!isVariant ? pureStocks : pureVariants);
                        }
                        // View changes are posted to the main thread; filterOrders has already
                        // filled filteredOrders before this point.
                        DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Collapses every section and restores the header titles, so an
                                // earlier "no orders" message does not linger on another header.
                                resetViews();
                                if (selectedTab == 0) {
                                    if (filteredOrders.size() > 0) {
                                        waitingListLayout.setVisibility(View.VISIBLE);
                                        // Attaching the shared adapter here makes this ListView
                                        // its current host.
                                        waitingOrdersList.setAdapter(adapter);

                                        waitingArrow.setImageDrawable(ContextCompat.getDrawable(OrdersManagementFragment.this.getActivity(), R.drawable.arrow_up_path_lavender));
                                        // The tip is posted so that it runs after layout; getTip
                                        // then measures this label's on-screen position.
                                        waitingSortView.post(this::showTipsForWaitingOrders);
                                    } else {
                                        // When nothing matches, the list stays hidden and the
                                        // header itself carries the message that there are no
                                        // waiting orders.
                                        waitingHeader.setText("Bekleyen emriniz bulunmamaktadır");
                                    }
                                } else if (selectedTab == 1) {
                                    if (filteredOrders.size() > 0) {
                                        realizedListLayout.setVisibility(View.VISIBLE);
                                        realizedOrdersList.setAdapter(adapter);
                                        realizedArrow.setImageDrawable(ContextCompat.getDrawable(OrdersManagementFragment.this.getActivity(), R.drawable.arrow_up_path_lavender));
                                        realizedSortView.post(this::showTipsForRealizedOrders);
                                    } else {
                                        realizedHeader.setText("Gerçekleşen emriniz bulunmamaktadır");
                                    }
                                } else if (selectedTab == 2) {
                                    if (filteredOrders.size() > 0) {
                                        cancelledListLayout.setVisibility(View.VISIBLE);
                                        cancelledOrdersList.setAdapter(adapter);
                                        cancelledArrow.setImageDrawable(ContextCompat.getDrawable(OrdersManagementFragment.this.getActivity(), R.drawable.arrow_up_path_lavender));
                                        cancelledSortView.post(this::showTipsForCancelledOrders);
                                    } else {
                                        cancelledHeader.setText("İptal edilen emriniz bulunmamaktadır");
                                    }
                                }
                                // Runs for empty results too; the adapter gets the filteredOrders
                                // reference and redraws.
                                adapter.setData(filteredOrders);
                            }

                            // All three helpers make the same call and pass this fragment as the
                            // TipProvider; getTip decides the anchor from whichever list is
                            // visible.
                            private void showTipsForWaitingOrders() {
                                tipsManager.showTips(OrdersManagementFragment.this, getChildFragmentManager());
                            }

                            private void showTipsForRealizedOrders() {
                                tipsManager.showTips(OrdersManagementFragment.this, getChildFragmentManager());
                            }

                            private void showTipsForCancelledOrders() {
                                tipsManager.showTips(OrdersManagementFragment.this, getChildFragmentManager());
                            }
                        });
                    }

                    // The dialog is dismissed before delegating, so the progress dialog cannot
                    // stay open on a failed request.
                    @Override
                    public void onError(RequestError error) {
                        OrdersManagementFragment.this.dismissDialog();
                        super.onError(error);
                    }
                });
    }

    /**
     * Collapses all lists and sets the default section titles; it is also called before the cancel
     * and edit actions run.
     */
    void resetViews() {
        waitingListLayout.setVisibility(View.GONE);
        realizedListLayout.setVisibility(View.GONE);
        cancelledListLayout.setVisibility(View.GONE);
        waitingHeader.setText("Bekleyen Emirler");
        realizedHeader.setText("Gerçekleşen Emirler");
        cancelledHeader.setText("İptal Edilen Emirler");

    }

    public ListFragmentListener getListener() {
        return listener;
    }

    public void setListener(ListFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Rows do nothing on tap; order actions are reached only through the row's cancel icon.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Binds the orders to rows; its own column list always holds four entries, the three fixed
     * columns plus the one at headerIndex.
     */
    public class OrdersListAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private ArrayList<MTXBridgeOrderItem> orders;
        private List<ColumnInfo> columns;
        /**
         * Starts at 3 to match the fragment's initial sortIndex.
         */
        private int headerIndex = 3;

        public OrdersListAdapter() {
            orders = new ArrayList<>();
            this.inflater = getActivity().getLayoutInflater();
            initColumns();
        }

        /**
         * Builds a new list on every call; headerIndex must be a valid index into the fragment's
         * columns.
         */
        private void initColumns() {
            columns = new ArrayList<>();
            columns.add(OrdersManagementFragment.this.columns.get(0));
            columns.add(OrdersManagementFragment.this.columns.get(1));
            columns.add(OrdersManagementFragment.this.columns.get(2));
            columns.add(OrdersManagementFragment.this.columns.get(headerIndex));
        }

        /**
         * The last fallback for price decimals: the futures exchange price decimal count, or the
         * app's stock fraction count.
         */
        private int getDecimalCount() {
            return isViop ?
                    MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEFutures().getPriceDecimalCount()
                    :
                    DefaultApplication.appConfig.getStockFractionCount();
        }

        /**
         * Turns one order into display strings, one for each column and in column order, by
         * calling a getter picked by the column's field name and formatting the result by the
         * column type.
         */
        private ArrayList<String> buildRowValues(MTXBridgeOrderItem item, List<ColumnInfo> columns) {
            ArrayList<String> values = new ArrayList<>();
            for (ColumnInfo columninfo : columns) {
                // Each column is read on its own, so a failure is logged and that column adds an
                // empty value; the values after it keep their places in the returned list.
                int before = values.size();
                try {
                    String col = columninfo.getField();
                    // read the column's value through its getter
                    String getterName = "get" + col.substring(0, 1).toUpperCase(Locale.ENGLISH) + col.substring(1);
                    // For field "price", the getter name is "getPrice"; getMethod finds only
                    // public methods, and a missing one throws, which is caught below.
                    Method method = item.getClass().getMethod(getterName);
                    method.setAccessible(true);
                    Object value = method.invoke(item);
                    // A type other than STRING, DOUBLE or DATE adds nothing here, so the check
                    // after the catch fills in the empty value.
                    ColumnType type = ColumnType.fromCode(columninfo.getType());
                    if (type.equals(ColumnType.STRING)) {
                        values.add(value.toString());
                    } else if (type.equals(ColumnType.DOUBLE)) {
                        // Decimals come from the column's own fraction first, then from the
                        // symbol's contract decimal count, and then from the exchange or app
                        // default.
                        Integer fraction = columninfo.getFraction();
                        if (fraction == null) {
                            // The contract is searched in the futures symbol list or the ISE
                            // symbol list, depending on isViop.
                            MTXBridgeContractItem bridgeContractItem = getBridgeContractItem(item.getSymbol(), isViop ? MTXBridgeManager.getInstance().getViopSymbolList() : MTXBridgeManager.getInstance().getIseSymbolList());
                            if (bridgeContractItem != null) {
                                fraction = bridgeContractItem.getDecimalCount();
                            } else {
                                if (isViop) {
                                    fraction = MTXBridgeManager.getInstance().getConfiguration().getExchangeList().getISEFutures().getPriceDecimalCount();
                                } else {
                                    fraction = DefaultApplication.appConfig.getStockFractionCount();
                                }
                            }
                        }
                        values.add(Util.createDecimalFormatWithGrouping(fraction != null ? fraction.intValue() : getDecimalCount()).format(value));
                    } else if (type.equals(ColumnType.DATE)) {
                        // The raw value's string form is reformatted using the column's format
                        // pattern.
                        String formattedDate = Util.getFormattedDateString(value.toString(), columninfo.getFormat());
                        values.add(formattedDate);
                    }
                } catch (Exception ex) {
                    // Any failure while reading or formatting is only logged; binding goes on with
                    // the next column.
                    LogUtils.e(ex);
                }
                if (values.size() == before) {
                    values.add("");
                }
            }
            return values;
        }

        /**
         * Rebuilds actionOptions each time, so the index that the sheet returns always refers to
         * the labels of the sheet now showing; "Vazgeç" is the sheet's cancel button.
         */
        private void showActionSheet(MTXBridgeOrderItem item, View v) {
            actionOptions = new ArrayList<>();
            actionOptions.add("Düzelt");
            actionOptions.add("İptal Et");
            DialogUtils.showActionSheetDialog(getActivity(), getFragmentManager(), "Vazgeç", actionOptions.toArray(new String[actionOptions.size()]), new ActionSheet.ActionSheetListener() {
                @Override
                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                }

                @Override
                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                    // The button index is passed through unchanged; onOptionsItemSelected turns it
                    // back into a label.
                    onOptionsItemSelected(index, item);
                }
            });
        }

        private void closeDialog(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

        /**
         * Called when the fourth column changes and on every fetch; it rebuilds the columns and
         * redraws the rows.
         */
        public void changeSelectedHeaderIndex(int index) {
            headerIndex = index;
            initColumns();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return orders == null ? 0 : orders.size();
        }

        @Override
        public MTXBridgeOrderItem getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the holder pattern: a new row stores its views in the tag, and a recycled row reads
         * them back instead of searching again.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final RowHolder rowHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_order_list_item, parent, false);
                rowHolder = new RowHolder();
                try {
                    rowHolder.firstCell = convertView.findViewById(R.id.tv1);
                    rowHolder.secondCell = convertView.findViewById(R.id.tv2);
                    rowHolder.thirdCell = convertView.findViewById(R.id.tv3);
                    rowHolder.fourthCell = convertView.findViewById(R.id.tv4);
                    rowHolder.cancelIcon = convertView.findViewById(R.id.ivCancel);
                    rowHolder.rowLayout = convertView.findViewById(R.id.itemLL);
                } catch (Exception e) {
                }

                convertView.setTag(rowHolder);
            } else {
                rowHolder = (RowHolder) convertView.getTag();
            }

            final MTXBridgeOrderItem order = orders.get(position);
            // buildRowValues returns one entry for each of the adapter's four columns, so
            // row.get(0) to row.get(3) stay in range even when a column fails.
            ArrayList<String> row = buildRowValues(order, columns);
            rowHolder.firstCell.setText(row.get(0));
            rowHolder.secondCell.setText(row.get(1));
            rowHolder.thirdCell.setText(row.get(2));
            rowHolder.fourthCell.setText(row.get(3));
            // Only orders whose status is New get the cancel icon, so it shows only in the waiting
            // section.
            if (order.getOrderStatus().equals(EnumOrderStatus.New.getStringValue())) {
                rowHolder.cancelIcon.setVisibility(View.VISIBLE);
            } else {
                rowHolder.cancelIcon.setVisibility(View.GONE);
            }
            // Zebra striping: position 0 is white, 1 is grey, 2 is white, and so on.
            if (position % 2 == 1) {
                rowHolder.rowLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_zebra_design_grey));
            } else {
                rowHolder.rowLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }

            // The listener is set again on every bind, so a recycled row acts on the order it
            // currently shows.
            rowHolder.cancelIcon.setOnClickListener(v -> showActionSheet(order, v));
            return convertView;
        }

        /**
         * Maps the chosen sheet button to an action: "İptal Et" opens the confirm screen in cancel
         * mode, and "Düzelt" hands the order to the listener.
         */
        public void onOptionsItemSelected(int index, MTXBridgeOrderItem order) {
            if (getActivity() != null) {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setCancelable(false);
                alertDialog.setTitle("Seçenekler");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Vazgeç", (dialog, which) -> closeDialog(dialog, which));
                // The labels are compared by text, so they must match the strings added in
                // showActionSheet exactly.
                final String options = actionOptions.get(index);
                if (options.equals("İptal Et")) {
                    resetViews();
                    // Order types, time-in-force types and number formats are handed to the
                    // confirm activity through its static fields, not through the intent.
                    BridgeNewBuySellConfirmActivity.orderTypes = orderTypes;
                    BridgeNewBuySellConfirmActivity.timeInForceTypes = timeInForceTypes;
                    BridgeNewBuySellConfirmActivity.dfBridgeSymbolDecStockFraction = dfSymbolDecStockFraction;
                    BridgeNewBuySellConfirmActivity.dfBridgeSymbolDecMonetary = dfSymbolDecMonetary;
                    BridgeNewBuySellConfirmActivity.dfBridgeSymbolDecNone = dfBridgeSymbolDecNone;
                    Intent intent = new Intent(getActivity(), BridgeNewBuySellConfirmActivity.class);
                    intent.putExtra(IS_CANCEL, true);
                    intent.putExtra(ISVIOP, isViop);
                    // The order travels as Gson JSON under ORDER_JSON_ITEM, with IS_CANCEL set to
                    // true and the market flag under ISVIOP.
                    Gson gson = new Gson();
                    String json = gson.toJson(order);
                    intent.putExtra(ORDER_JSON_ITEM, json);
                    // The result for SHOW_ORDER_CANCEL arrives in this fragment's onActivityResult,
                    // not in the adapter.
                    OrdersManagementFragment.this.startActivityForResult(intent, SHOW_ORDER_CANCEL);
                }
                if (options.equals("Düzelt")) {
                    resetViews();
                    // With no listener set, "Düzelt" only collapses the lists.
                    if (getListener() != null) {
                        getListener().onEditClicked(order);
                    }
                }
            }


        }

        /**
         * Keeps the reference it is given rather than a copy; later changes to that list appear at
         * the next redraw.
         */
        public void setData(ArrayList<MTXBridgeOrderItem> orders) {
            this.orders = orders;
            notifyDataSetChanged();
        }

        /**
         * Caches a row's four text cells, its cancel icon and its background layout for the zebra
         * colour.
         */
        class RowHolder {
            TextView firstCell;
            TextView secondCell;
            TextView thirdCell;
            TextView fourthCell;
            ImageView cancelIcon;
            LinearLayout rowLayout;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * One tip, the one about the fourth-column label.
     */
    @Override
    public int getTipCount() {
        return 1;
    }

    /**
     * Anchors the tip at the label of the section whose list is visible and measures the distance,
     * in dp, from the bottom of the screen to the label's vertical centre. Example: screen height
     * 1920 px, label top at y 1000, label height 100 and density 3 give (1920 - 1000 - 50) / 3 =
     * 290.
     */
    @Override
    public Tip getTip(int index) {
        int[] location = new int[2];
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        TextView tipAnchor = null;
        if (waitingListLayout.getVisibility() == View.VISIBLE) {
            tipAnchor = waitingSortView;
        } else if (realizedListLayout.getVisibility() == View.VISIBLE) {
            tipAnchor = realizedSortView;
        } else if (cancelledListLayout.getVisibility() == View.VISIBLE) {
            tipAnchor = cancelledSortView;
        }
        tipAnchor.getLocationOnScreen(location);
        return new Tip(Tip.Gravity.BOTTOM, Tip.PointerGravity.END, (int) ((height - location[1] - tipAnchor.getHeight() / 2) / getResources().getDisplayMetrics().density), 40, getString(R.string.tips_order_change_button_title), getString(R.string.tips_order_change_button));
    }

    /**
     * Lets the tip flow go on at once, with no preparation step.
     */
    @Override
    public void beforeShown(int index, ActionComplete onComplete) {
        onComplete.actionComplete();

    }

    /**
     * Lets the tip flow finish at once, with no clean-up step.
     */
    @Override
    public void afterShown(int index, ActionComplete onComplete) {
        onComplete.actionComplete();

    }

    @Override
    public void tipsFinished() {

    }

    /**
     * The name under which TipsManager groups this fragment's tip.
     */
    @Override
    public String getBundleName() {
        return "ORDER_CHANGE_BUTTON";
    }

    /**
     * Injection runs before super.onAttach, so tipsManager is set before the fragment's lifecycle
     * continues.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void continueViewProcess() {

    }
}
