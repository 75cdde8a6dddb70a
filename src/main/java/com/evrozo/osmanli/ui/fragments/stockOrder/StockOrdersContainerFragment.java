/*
 * Hosts the stock order screen: three tab buttons pick which orders are listed, and a RecyclerView
 * shows them through StockOrderListAdapter. Each tab tap and each resume asks StockOrderPresenter
 * for the orders of currentTab, and the presenter answers through setOrderList or
 * setEmptyOrderList. Tapping the fourth header cycles its column through the configured columns
 * from index 3 upward and keeps the header text and the adapter in step. As the adapter's
 * listener, the fragment opens the cancel confirmation activity or the edit order fragment for the
 * chosen order.
 */
package com.evrozo.osmanli.ui.fragments.stockOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.ColumnInfo;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.fragments.trading.BridgeBaseFragment;
import com.evrozo.osmanli.ui.fragments.trading.BridgeNewBuySellConfirmActivity;
import com.evrozo.osmanli.ui.fragments.trading.IseNewOrderFragment;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import java.util.ArrayList;
import java.util.List;

public class StockOrdersContainerFragment extends BridgeBaseFragment implements
        StockOrderViewContract.View,
        View.OnClickListener,
        StockOrderListAdapter.StockOrderListener {
    private Button waitingButton;
    private Button realizedButton;
    private Button cancelledButton;
    private LinearLayout orderListLayout;
    private RecyclerView orderLiseRecyclerView;
    private TextView emptyListText;
    private TextView selectedHeaderText;
    private StockOrderPresenter presenter;
    private StockOrderListAdapter adapter;
    private List<ColumnInfo> columns;
    /**
     * The tab whose orders are shown; it lives on the fragment instance, so it survives view
     * rebuilds.
     */
    private StockOrderTabs currentTab = StockOrderTabs.WAITING;
    /**
     * Column index of the fourth header. It starts at 3 like the adapter's own index and is passed
     * to the adapter on every header tap.
     */
    private int selectedColumnIndex = 3;

    /**
     * The current tab gets the active background and white text, the other two the passive
     * background and lavender text; the last branch covers CANCELLED.
     */
    private void updateTabButtons() {
        if (currentTab == StockOrderTabs.WAITING) {
            waitingButton.setBackgroundResource(R.drawable.selector_btn_waiting_active_bg);
            waitingButton.setTextColor(getResources().getColor(R.color.white));

            realizedButton.setBackgroundResource(R.drawable.selector_btn_realized_passive_bg);
            realizedButton.setTextColor(getResources().getColor(R.color.style_bg_lavender));

            cancelledButton.setBackgroundResource(R.drawable.selector_btn_cancelled_passive_bg);
            cancelledButton.setTextColor(getResources().getColor(R.color.style_bg_lavender));

        } else if (currentTab == StockOrderTabs.REALIZED) {
            waitingButton.setBackgroundResource(R.drawable.selector_btn_waiting_passive_bg);
            waitingButton.setTextColor(getResources().getColor(R.color.style_bg_lavender));

            realizedButton.setBackgroundResource(R.drawable.selector_btn_realized_active_bg);
            realizedButton.setTextColor(getResources().getColor(R.color.white));

            cancelledButton.setBackgroundResource(R.drawable.selector_btn_cancelled_passive_bg);
            cancelledButton.setTextColor(getResources().getColor(R.color.style_bg_lavender));

        } else {
            waitingButton.setBackgroundResource(R.drawable.selector_btn_waiting_passive_bg);
            waitingButton.setTextColor(getResources().getColor(R.color.style_bg_lavender));

            realizedButton.setBackgroundResource(R.drawable.selector_btn_realized_passive_bg);
            realizedButton.setTextColor(getResources().getColor(R.color.style_bg_lavender));

            cancelledButton.setBackgroundResource(R.drawable.selector_btn_cancelled_active_bg);
            cancelledButton.setTextColor(getResources().getColor(R.color.white));
        }
    }

    public static StockOrdersContainerFragment newInstance() {
        return new StockOrdersContainerFragment();
    }

    @Override
    public void continueViewProcess() {

    }

    @Override
    public void hideDialog() {
        dismissDialog();
    }

    @Override
    public void onClick(android.view.View view) {
        // Each tab button sets currentTab, restyles the buttons and reloads, even when the tab is
        // already selected.
        if (view.equals(waitingButton)) {
            currentTab = StockOrderTabs.WAITING;
            updateTabButtons();
            presenter.getOrders(currentTab, getActivity());
        } else if (view.equals(realizedButton)) {
            currentTab = StockOrderTabs.REALIZED;
            updateTabButtons();
            presenter.getOrders(currentTab, getActivity());
        } else if (view.equals(cancelledButton)) {
            currentTab = StockOrderTabs.CANCELLED;
            updateTabButtons();
            presenter.getOrders(currentTab, getActivity());
        } else if (view.equals(selectedHeaderText)){
            // Cycles from column 3 to size - 1 and wraps back to 3; with six columns the order is
            // 3, 4, 5, 3. Columns 0 to 2 are fixed and are never chosen.
            selectedColumnIndex++;
            if (selectedColumnIndex == columns.size()){
                selectedColumnIndex = 3;
            }
            adapter.changeSelectedHeaderIndex(selectedColumnIndex);
            selectedHeaderText.setText(columns.get(selectedColumnIndex).getTitle().getTr());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new StockOrderPresenter();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView outlives onDestroyView, so a returning view is reused as it is. Only the
        // presenter, detached in onDestroyView, is attached again, and no views are looked up
        // again.
        if (rootView != null) {
            presenter.attach(this);
            return rootView;
        }
        rootView = onCreateViewInflate(inflater, R.layout.fragment_stock_order_container, container);
        presenter.attach(this);
        // This list needs at least four entries, because columns 0 to 2 and selectedColumnIndex
        // are read below.
        columns = DefaultApplication.appConfig.getBridgeColumn().getStockOrder();
        waitingButton = rootView.findViewById(R.id.btn_waiting);
        realizedButton = rootView.findViewById(R.id.btn_realized);
        cancelledButton = rootView.findViewById(R.id.btn_cancelled);
        orderListLayout = rootView.findViewById(R.id.ll_order_list);
        orderLiseRecyclerView = rootView.findViewById(R.id.rv_order_List);
        selectedHeaderText = rootView.findViewById(R.id.tv_four);
        emptyListText = rootView.findViewById(R.id.tv_empty_order_list);

        ((TextView) rootView.findViewById(R.id.tv_one)).setText(columns.get(0).getTitle().getTr());
        ((TextView) rootView.findViewById(R.id.tv_two)).setText(columns.get(1).getTitle().getTr());
        ((TextView) rootView.findViewById(R.id.tv_three)).setText(columns.get(2).getTitle().getTr());
        selectedHeaderText.setText(columns.get(selectedColumnIndex).getTitle().getTr());
        waitingButton.setOnClickListener(this);
        realizedButton.setOnClickListener(this);
        cancelledButton.setOnClickListener(this);
        selectedHeaderText.setOnClickListener(this);
        orderLiseRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the same columns list and this fragment as its listener; the cast
        // expects the host activity to be a BaseActivity.
        adapter = new StockOrderListAdapter(columns, ((BaseActivity) getActivity()), this);
        orderLiseRecyclerView.setAdapter(adapter);

        // Clears the app-wide isIseBuySell flag each time a new view is built.
        if (DefaultApplication.isIseBuySell) {
            DefaultApplication.isIseBuySell = false;
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the attach in onCreateView, which runs again when the view returns.
        presenter.detach();
    }

    @Override
    public void onOptionItemCancelledSelected(MTXBridgeOrderItem selected) {
        // The confirmation activity reads these values from static fields, so they are set before
        // it starts. The order goes as JSON under ORDER_JSON_ITEM with IS_CANCEL true and ISVIOP
        // false, and the result returns with request code SHOW_ORDER_CANCEL.
        BridgeNewBuySellConfirmActivity.orderTypes = orderTypes;
        BridgeNewBuySellConfirmActivity.timeInForceTypes = timeInForceTypes;
        BridgeNewBuySellConfirmActivity.dfBridgeSymbolDecStockFraction = dfSymbolDecStockFraction;
        BridgeNewBuySellConfirmActivity.dfBridgeSymbolDecMonetary = dfSymbolDecMonetary;
        BridgeNewBuySellConfirmActivity.dfBridgeSymbolDecNone = dfBridgeSymbolDecNone;
        Intent intent = new Intent(getActivity(), BridgeNewBuySellConfirmActivity.class);
        intent.putExtra(IS_CANCEL, true);
        intent.putExtra(ISVIOP, false);
        Gson gson = new Gson();
        String sendItem = gson.toJson(selected);
        intent.putExtra(ORDER_JSON_ITEM, sendItem);
        startActivityForResult(intent, SHOW_ORDER_CANCEL);
    }

    @Override
    public void onOptionItemEditSelected(MTXBridgeOrderItem selected) {

        // Opens the order form in edit mode for the chosen order and replaces the current fragment
        // through the application's fragment responder activity.
        IseNewOrderFragment newOrderFragment = IseNewOrderFragment.newInstanceForEdit(selected, colorName);
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(newOrderFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the last selected tab on every resume, including a return from the cancel
        // confirmation or the edit form.
        presenter.getOrders(currentTab, getActivity());
    }

    @Override
    public void setEmptyOrderList() {
        // Hides the list and shows a message chosen by currentTab; setOrderList reverses both
        // visibilities.
        orderListLayout.setVisibility(android.view.View.GONE);
        emptyListText.setVisibility(android.view.View.VISIBLE);
        if (currentTab == StockOrderTabs.WAITING) {
            emptyListText.setText(R.string.str_no_waiting_order);
        } else if (currentTab == StockOrderTabs.REALIZED) {
            emptyListText.setText(R.string.str_no_realized_order);
        } else {
            emptyListText.setText(R.string.str_no_cancelled_order);
        }
    }

    @Override
    public void setOrderList(ArrayList<MTXBridgeOrderItem> orderList) {
        emptyListText.setVisibility(android.view.View.GONE);
        orderListLayout.setVisibility(android.view.View.VISIBLE);
        // The adapter keeps this list and redraws all rows.
        adapter.setData(orderList);
    }

    @Override
    public void showDialog() {
        // Uses the base class dialog with the lavender colour string and the order list loading
        // text.
        showDialog(getString(R.string.color_lavender), getString(R.string.str_order_list_dialog_text));
    }

    @Override
    public void showErrorMessage(String message) {
        // Shows the presenter's error text in an info dialog with a single "Tamam" button.
        DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), message, "Tamam", R.color.style_bg_lavender);
    }

    /**
     * The presenter maps each tab to one order status when it filters.
     */
    public enum StockOrderTabs {
        WAITING,
        REALIZED,
        CANCELLED
    }
}
