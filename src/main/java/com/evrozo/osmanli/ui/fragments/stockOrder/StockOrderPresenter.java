/*
 * Loads the stock order list for the view and narrows it to the chosen tab. getOrders shows the
 * loading dialog and requests orders for the ISE shares exchange. On success it hides the dialog
 * and keeps only orders whose status matches the tab: New for WAITING, Filled for REALIZED,
 * Canceled for CANCELLED. A non-empty result goes to setOrderList and an empty one to
 * setEmptyOrderList. On failure it hides the dialog, shows the response message and passes the
 * error on to the listener's own onError.
 */
package com.evrozo.osmanli.ui.fragments.stockOrder;

import android.app.Activity;

import com.evrozo.mobile.framework.infrastructure.BasePresenter;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.enums.EnumOrderStatus;
import com.belmenex.bridgemodule.exceptions.RequestError;

import java.util.ArrayList;

/**
 * Hisse Senedi Emir işlemlerinin Presenter'ı
 */
public class StockOrderPresenter extends BasePresenter<StockOrderViewContract.View> implements StockOrderViewContract.Presenter {
    @Override
    protected void onAttached() {

    }

    @Override
    protected void onDetached() {

    }

    @Override
    public void getOrders(StockOrdersContainerFragment.StockOrderTabs currentTab, final Activity activity) {
        // The two codes added below are sent with the request as given.
        final ArrayList<String> orderTions = new ArrayList<>();
        gettView().showDialog();
        orderTions.add("A");
        orderTions.add("Z");
        MTXBridgeRequestHelper.getInstance().requestOrderList(EnumExchangeID.ISE_Shares.getStringValue(), orderTions, new OsmanliBridgeListener<MTXBridgeOrderList>(activity, activity.getString(R.string.color_lavender)) {
            @Override
            public void onSuccess(MTXBridgeOrderList result) {
                gettView().hideDialog();
                ArrayList<MTXBridgeOrderItem> orderList = new ArrayList<>();
                // Each order is checked only against the current tab's status, so an order
                // matching no tab is dropped.
                for (MTXBridgeOrderItem order :
                        result.getOrderItem()) {
                    if (currentTab == StockOrdersContainerFragment.StockOrderTabs.WAITING) {
                        if (order.getOrderStatus().equals(EnumOrderStatus.New.getStringValue())) {
                            orderList.add(order);
                        }
                    } else if (currentTab == StockOrdersContainerFragment.StockOrderTabs.REALIZED) {
                        if (order.getOrderStatus().equals(EnumOrderStatus.Filled.getStringValue())) {
                            orderList.add(order);
                        }
                    } else if (currentTab == StockOrdersContainerFragment.StockOrderTabs.CANCELLED) {
                        if (order.getOrderStatus().equals(EnumOrderStatus.Canceled.getStringValue())) {
                            orderList.add(order);
                        }
                    }
                }
                // The view gets exactly one of these two calls for each successful response.
                if (orderList.size() > 0) {
                    gettView().setOrderList(orderList);
                } else {
                    gettView().setEmptyOrderList();
                }
            }

            @Override
            public void onError(RequestError error) {
                gettView().hideDialog();
                // hideDialog runs before anything else on both paths, so the loading dialog closes
                // whatever the outcome.
                gettView().showErrorMessage(error.getResponse().message());
                super.onError(error);
            }
        });
    }
}
