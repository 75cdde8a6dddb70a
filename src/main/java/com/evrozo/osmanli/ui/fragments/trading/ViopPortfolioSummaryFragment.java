/*
 * Shows a detail screen as a list of title/value rows: either collateral figures fetched from the
 * bridge, or a single order or position decoded from JSON in the host activity's intent.
 * refreshData runs on every resume and on a title-button click. It picks the mode by which static
 * mode constant equals 1, then either sends a collateral inquiry whose listener fills detailRows
 * later, or builds the rows at once through one of the populate methods. The isViop flag, taken
 * from the newInstance arguments, chooses between VIOP and ISE layouts of the same order or
 * position data. onCreateView must have created the shared BridgeSimpleAdapter and the collateral
 * listener before refreshData runs.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.ui.fragments.trading.adapter.BridgeSimpleAdapter;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.enums.EnumOrderStatus;
import com.belmenex.bridgemodule.enums.EnumOrderTypes;
import com.belmenex.bridgemodule.enums.EnumTimeInForceType;
import com.belmenex.bridgemodule.enums.EnumTransactionSide;
import com.belmenex.bridgemodule.exceptions.RequestError;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ViopPortfolioSummaryFragment extends BridgeBaseFragment implements View.OnClickListener {

    /**
     * Mode selectors read by refreshData, which tests them in order and follows the first one
     * equal to 1. They are public, static and non-final, so their current values decide the
     * screen. With these initial values only SHOW_COLLETERALS is 1, so the futures collateral
     * inquiry runs.
     */
    public static int SHOW_COLLETERALS = 1;
    public static int SHOW_ISE_PORTFOLIO = 2;
    public static int SHOW_ISE_DETAIL = 3;
    public static int CANCEL_ISE_ORDER = 4;
    public static int SHOW_ISE_PORTFOLIO_DETAIL = 5;
    public static int SHOW_VIOP_PORTFOLIO_DETAIL = 6;
    /**
     * True makes the collateral listener rebuild detailRows from every returned item; false makes
     * it append only the item whose upper-cased code equals COLLERETAL_KEY. Both request branches
     * of refreshData set it to true.
     */
    boolean loadAllCollaterals;
    /**
     * Rows shown by the list, each a two-element array of title then value. The initial list is
     * the one given to the adapter constructor; the populate methods later replace it with a fresh
     * copy and pass that copy to setData.
     */
    ArrayList<String[]> detailRows = new ArrayList<>();
    private MTXBridgeOrderItem orderItem;
    private MTXBridgePositionItem positionItem;
    private LinearLayout buySellLayout;
    private Button titleButton;
    private Button okButton;
    private Button tradeMenuButton;
    private TextView pageTitleView;
    private BridgeSimpleAdapter adapter;
    private OsmanliBridgeListener<MTXBridgeCollateralList> collateralListener;


    /**
     * Shows the wait dialog first. The two collateral branches leave it up until the listener's
     * onSuccess dismisses it, while the detail branches read their data from the intent at once
     * and dismiss it straight away.
     */
    private void refreshData() {

        showDialog(getString(R.string.color_lavender), "Lütfen bekleyiniz");

        if (SHOW_COLLETERALS == 1) {
            loadAllCollaterals = true;
            // Asks for futures-exchange collateral; the next branch sends the same request for the
            // shares exchange. Both pass null as the second argument and reuse collateralListener.
            MTXBridgeRequestHelper.getInstance().requestCollateral_Inquiry(EnumExchangeID.ISE_Futures.getStringValue(), null, collateralListener);
        } else if (SHOW_ISE_PORTFOLIO == 1) {
            loadAllCollaterals = true;
            MTXBridgeRequestHelper.getInstance().requestCollateral_Inquiry(EnumExchangeID.ISE_Shares.getStringValue(), null, collateralListener);
        } else if (SHOW_ISE_DETAIL == 1 || CANCEL_ISE_ORDER == 1) {
            dismissDialog();
            // The OK button is made visible only in cancel mode; in plain detail mode it keeps
            // whatever visibility the layout gave it.
            if (CANCEL_ISE_ORDER == 1) okButton.setVisibility(View.VISIBLE);
            titleButton.setVisibility(View.INVISIBLE);
            pageTitleView.setVisibility(View.VISIBLE);

            String json = getActivity().getIntent().getStringExtra(ORDER_JSON_ITEM);
            orderItem = new Gson().fromJson(json, MTXBridgeOrderItem.class);

            populateOrder();
            // The trade menu appears only in detail mode and only for an order whose status string
            // equals New's value. Any other status, or cancel mode, hides it.
            if (SHOW_ISE_DETAIL == 1 && orderItem.getOrderStatus().equals(EnumOrderStatus.New.getStringValue())) {
                tradeMenuButton.setVisibility(View.VISIBLE);
            } else tradeMenuButton.setVisibility(View.INVISIBLE);

        } else if (SHOW_ISE_PORTFOLIO_DETAIL == 1 || SHOW_VIOP_PORTFOLIO_DETAIL == 1) {
            dismissDialog();
            titleButton.setVisibility(View.INVISIBLE);
            pageTitleView.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);

            String json = getActivity().getIntent().getStringExtra(ORDER_JSON_ITEM_FROM_PORTFOLIO);
            positionItem = new Gson().fromJson(json, MTXBridgePositionItem.class);
            // Buy/sell controls are shown only when the application marks the position's contract
            // symbol as tradeable; otherwise they are GONE and take no space.
            boolean isTradeable = DefaultApplication.isTradeable(positionItem.getContractItemSymbol());
            buySellLayout.setVisibility(isTradeable ? View.VISIBLE : View.GONE);

            // isViop picks the VIOP title set and fields, which include net, long and short
            // quantities, over the ISE set with available quantity and last price.
            if (isViop) populateViopPosition();
            else populatePortfolioPosition();
        }
    }

    /**
     * Does nothing for this screen.
     */
    @Override
    public void continueViewProcess() {

    }

    /**
     * Builds fourteen rows for an ISE order, so titles must hold indexes 0 to 13 or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    private void populateIseOrder(String[] titles) {

        // The price formatter is chosen from the order's contract, so the limit price shows that
        // contract's decimal places.
        dfSymbolDecStockFraction = getStockDecimalFormatter(getContractItem(orderItem, false));

        ArrayList<String[]> displayList = new ArrayList<>();

        // An order with a non-empty parent ID gets "Z." put before its side text. An empty parent
        // ID leaves just the side description, such as the buy or sell text.
        String id  = orderItem.getID().getParentID().length() == 0 ? "" : "Z.";
        displayList.add(new String[]{titles[0], orderItem.getSymbol()});
        displayList.add(new String[]{titles[1], id + EnumTransactionSide.getEnum(orderItem.getSide()).getDescription()});
        displayList.add(new String[]{titles[2], dfBridgeSymbolDecNone.format(orderItem.getOrderQty())});
        displayList.add(new String[]{titles[3], dfSymbolDecStockFraction.format(orderItem.getLimitPrice())});

        // Order type text prefers the long text of a matching entry in orderTypes and falls back
        // to the EnumOrderTypes description only when no entry has that key.
        MTXBridgeItem orderItemType = MTXBridgeItem.getMTXBridgeItemByKey(orderTypes, orderItem.getOrderType());
        String orderTypeString = orderItemType == null ? EnumOrderTypes.getEnum(orderItem.getOrderType()).getDescription(): orderItemType.getLongText();
        displayList.add(new String[]{titles[4], orderTypeString});

        displayList.add(new String[]{titles[5], dfSymbolDecMonetary.format(orderItem.getAmount())});
        displayList.add(new String[]{titles[6], dfBridgeSymbolDecNone.format(orderItem.getLastQty())});
        displayList.add(new String[]{titles[7], dfBridgeSymbolDecNone.format(orderItem.getLeavesQty())});
        displayList.add(new String[]{titles[8], dfBridgeSymbolDecNone.format(orderItem.getMaxFloor())});

        // A non-null, non-empty original status string is shown as is; otherwise the status code
        // is mapped through EnumOrderStatus.
        displayList.add(new String[]{titles[9], orderItem.getOrderStatusOrig() != null && orderItem.getOrderStatusOrig().length() != 0 ? orderItem.getOrderStatusOrig()
                : EnumOrderStatus.getEnum(orderItem.getOrderStatus()).getDescription()});

        // Same lookup as the order type: a timeInForceTypes entry wins, and the enum description
        // is used only when the key is missing.
        MTXBridgeItem timeInForceItem = MTXBridgeItem.getMTXBridgeItemByKey(timeInForceTypes, orderItem.getTimeInForce());

        String timeInForceString =  timeInForceItem == null ? EnumTimeInForceType.getEnum(orderItem.getTimeInForce()).getDescription() : timeInForceItem.getLongText();

        displayList.add(new String[]{titles[10], timeInForceString});
        displayList.add(new String[]{titles[11], getFormattedDateString(orderItem.getExpireDate())});
        displayList.add(new String[]{titles[12], orderItem.getID().getOrderID()});
        displayList.add(new String[]{titles[13], getFormattedDateString(orderItem.getOrderDate())});

        // ArrayList.clone makes a shallow copy, so clearing displayList afterwards leaves the rows
        // in detailRows intact. The adapter is then given that new list and told to redraw.
        detailRows = (ArrayList<String[]>) displayList.clone();
        displayList.clear();
        adapter.setData(detailRows);
        adapter.notifyDataSetChanged();
    }

    /**
     * Routes the parsed orderItem to the VIOP or ISE layout, each with its own title array from
     * the application instance.
     */
    private void populateOrder() {
        if (isViop) populateViopOrder(DefaultApplication.instance.getViopOrderTitles());
        else populateIseOrder(DefaultApplication.instance.getIseOrderTitles());
    }

    private void populatePortfolioPosition() {
        // Called before any row is formatted, ahead of the last price, which uses
        // dfSymbolDecStockFraction.
        setContractFractionCount(positionItem.getContractItemSymbol());
        String[] iseTitles = DefaultApplication.instance.getPortfolioInstrumentTitles();

        ArrayList<String[]> displayList = new ArrayList<>();
        displayList.add(new String[]{iseTitles[0],positionItem.getSymbol()});
        displayList.add(new String[]{iseTitles[1], dfBridgeSymbolDecNone.format(positionItem.getQtyAvailable())});
        displayList.add(new String[]{iseTitles[2], dfSymbolDecStockFraction.format(positionItem.getLastPx())});
        displayList.add(new String[]{iseTitles[3], dfSymbolDecMonetary.format(positionItem.getAmount())});
        displayList.add(new String[]{iseTitles[4], dfSymbolDecMonetary.format(positionItem.getPL())});
        displayList.add(new String[]{iseTitles[5], positionItem.getType()});

        detailRows = (ArrayList<String[]>) displayList.clone();
        displayList.clear();
        adapter.setData(detailRows);
        adapter.notifyDataSetChanged();
    }

    /**
     * VIOP position view with eight rows, so the title array needs indexes 0 to 7. Record date and
     * account ID are shown as returned, without formatting.
     */
    private void populateViopPosition() {
        setContractFractionCount(positionItem.getContractItemSymbol());
        String[] portfolioTitles = DefaultApplication.instance.getViopPositionTitles();

        ArrayList<String[]> displayList = new ArrayList<>();
        displayList.add(new String[]{portfolioTitles[0],positionItem.getSymbol()});
        displayList.add(new String[]{portfolioTitles[1], dfBridgeSymbolDecNone.format(positionItem.getQtyNet())});
        displayList.add(new String[]{portfolioTitles[2], dfSymbolDecMonetary.format(positionItem.getPL())});

        displayList.add(new String[]{portfolioTitles[3], dfSymbolDecMonetary.format(positionItem.getAmount())});
        displayList.add(new String[]{portfolioTitles[4], dfBridgeSymbolDecNone.format(positionItem.getQtyLong())});
        displayList.add(new String[]{portfolioTitles[5], dfBridgeSymbolDecNone.format(positionItem.getQtyShort())});

        displayList.add(new String[]{portfolioTitles[6], positionItem.getRecordDate()});
        displayList.add(new String[]{portfolioTitles[7], positionItem.getAccountID()});

        detailRows = (ArrayList<String[]>) displayList.clone();
        displayList.clear();
        adapter.setData(detailRows);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds eighteen rows for a VIOP order, so titles needs indexes 0 to 17.
     */
    private void populateViopOrder(String[] titles) {

        dfSymbolDecStockFraction = getStockDecimalFormatter(getContractItem(orderItem, false));

        ArrayList<String[]> displayList = new ArrayList<>();

        displayList.add(new String[]{titles[0], orderItem.getSymbol()});
        displayList.add(new String[]{titles[1], EnumTransactionSide.getEnum(orderItem.getSide()).getDescription()});
        displayList.add(new String[]{titles[2], dfSymbolDecStockFraction.format(orderItem.getLimitPrice())});
        displayList.add(new String[]{titles[3], dfBridgeSymbolDecNone.format(orderItem.getCumQty())});
        displayList.add(new String[]{titles[4], dfBridgeSymbolDecNone.format(orderItem.getOrderQty())});

        MTXBridgeItem orderItemType = MTXBridgeItem.getMTXBridgeItemByKey(orderTypes, orderItem.getOrderType());
        String orderTypeString = orderItemType == null ? EnumOrderTypes.getEnum(orderItem.getOrderType()).getDescription(): orderItemType.getLongText();
        displayList.add(new String[]{titles[5], orderTypeString});

        MTXBridgeItem tifItem = MTXBridgeItem.getMTXBridgeItemByKey(timeInForceTypes, orderItem.getTimeInForce());
        String timeInForceString = tifItem == null ? EnumTimeInForceType.getEnum(orderItem.getTimeInForce()).getDescription() : tifItem.getLongText();
        displayList.add(new String[]{titles[6], timeInForceString});

        // The four trigger rows carry data only for a stop order; for any other order each of them
        // shows "-".
        displayList.add(new String[]{titles[7], orderItem.isStop() ? orderItem.getTriggerSymbol() : "-"});
        displayList.add(new String[]{titles[8], orderItem.isStop() ? MTXBridgeManager.getInstance().getTriggerPriceType(orderItem.getTriggerType()).getDescription() : "-"});
        displayList.add(new String[]{titles[9], orderItem.isStop() ? MTXBridgeManager.getInstance().getSideType(orderItem.getTriggerType()).getDescription() : "-"});
        displayList.add(new String[]{titles[10], orderItem.isStop() ? dfSymbolDecStockFraction.format(orderItem.getStopPx()) : "-"});

        // Valid date, cancel reason and description are shown as the raw strings held on the
        // order.
        displayList.add(new String[]{titles[11], orderItem.getValidDate()});
        displayList.add(new String[]{titles[12], orderItem.getCancelReason()});

        displayList.add(new String[]{titles[13], dfSymbolDecStockFraction.format(orderItem.getScreenPrice())});
        displayList.add(new String[]{titles[14], dfBridgeSymbolDecNone.format(orderItem.getLeavesQty())});

        displayList.add(new String[]{titles[15], orderItem.getAccountID()});
        displayList.add(new String[]{titles[16], orderItem.getID().getOrderID()});
        displayList.add(new String[]{titles[17], orderItem.getDescription()});

        detailRows = (ArrayList<String[]>) displayList.clone();
        displayList.clear();

        adapter.setData(detailRows);
        adapter.notifyDataSetChanged();
    }

    /**
     * Must run before refreshData, which passes collateralListener to the inquiry. onCreateView
     * calls it, and onResume then triggers the first refresh.
     */
    private void createCollateralListener() {
        collateralListener = new OsmanliBridgeListener<MTXBridgeCollateralList>(getActivity(), getString(R.string.color_lavender)) {
            @Override
            public void onSuccess(MTXBridgeCollateralList data) {
                // Dismisses the wait dialog that refreshData opened, before any rows are touched.
                ViopPortfolioSummaryFragment.this.dismissDialog();
                if (!loadAllCollaterals) {
                    // Single-item mode appends only the first item whose upper-cased code matches
                    // COLLERETAL_KEY to the existing rows. If no item matches, nothing is added.
                    for (MTXBridgeItem collateral : data.getItem()) {
                        if (collateral.getCode().toUpperCase().equals(COLLERETAL_KEY)) {
                            detailRows.add(new String[]{collateral.getKey(), collateral.getValue()});
                            break;
                        }
                    }

                    // The redraw is posted with runOnUiThread because Android views may only be
                    // changed on the main thread.
                    ViopPortfolioSummaryFragment.this.getActivity().runOnUiThread(() -> refreshAfterPartialLoad());

                } else {
                    // Full mode clears the list in place, then adds one key/value row for each
                    // returned item in order; for example, three items give three rows.
                    detailRows.clear();

                    for (MTXBridgeItem collateral : data.getItem()) {
                        if (detailRows.size() == 0) detailRows.add(new String[]{collateral.getKey(), collateral.getValue()});
                        else {
                            try {
                                detailRows.add(new String[]{collateral.getKey(), collateral.getValue()});
                            }catch (Exception e) {
                                detailRows.add(new String[]{collateral.getKey(), collateral.getValue()});
                            }
                        }

                    }

                    ViopPortfolioSummaryFragment.this.getActivity().runOnUiThread(() -> refreshAfterFullLoad());
                }
            }

            private void refreshAfterFullLoad() {
                adapter.notifyDataSetChanged();
            }

            private void refreshAfterPartialLoad() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RequestError error) {
                // Hands the error to OsmanliBridgeListener's handling; nothing here changes
                // detailRows.
                super.onError(error);
            }
        };
    }

    /**
     * Stores isViop under the "isViop" key, which onCreate reads back.
     */
    public static ViopPortfolioSummaryFragment newInstance(boolean isViop) {
        ViopPortfolioSummaryFragment fragment = new ViopPortfolioSummaryFragment();

        Bundle args = new Bundle();
        args.putBoolean("isViop", isViop);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onClick(View view) {
        // Only the title button triggers a refresh. Clicks from the trade menu, buy, sell and OK
        // buttons, which also use this listener, do nothing here.
        if (view.equals(titleButton)) {
            refreshData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Defaults to VIOP before the superclass runs, then takes the argument value when
        // arguments exist. A fragment built without newInstance stays in VIOP mode.
        isViop = true;
        super.onCreate(savedInstanceState);
        if (getArguments() != null) isViop = getArguments().getBoolean("isViop");
    }


    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that already exists is returned as is, so the views, adapter and listener are
        // wired only once per fragment instance.
        if (rootView != null) return rootView;
        colorName = getString(R.string.color_lavender);
        rootView = inflater.inflate(R.layout.viop_portfolio_summary_layout, container, false);
        buySellLayout = rootView.findViewById(R.id.llBuySell);
        tradeMenuButton = rootView.findViewById(R.id.btnTradeMenu);
        tradeMenuButton.setOnClickListener(this);
        Button buyButton = rootView.findViewById(R.id.btnBuy);
        Button sellButton = rootView.findViewById(R.id.btnSell);

        buyButton.setText(getString(R.string.buy));
        sellButton.setText(getString(R.string.sell));


        buyButton.setOnClickListener(this);
        sellButton.setOnClickListener(this);

        ListView list = rootView.findViewById(R.id.list);
        titleButton = rootView.findViewById(R.id.tradePageTitleBtn);
        okButton = rootView.findViewById(R.id.btnOK);
        okButton.setOnClickListener(this);

        pageTitleView = rootView.findViewById(R.id.tvPageTitle);
        pageTitleView.setTextColor(Color.WHITE);

        // The adapter starts with the current detailRows list, which is empty unless rows were
        // already added.
        list.setAdapter(adapter = new BridgeSimpleAdapter(detailRows, getActivity()));
        adapter.notifyDataSetChanged();

        createCollateralListener();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so coming back to the screen fetches collaterals again or
        // re-reads the order or position from the intent.
        refreshData();
    }
}
