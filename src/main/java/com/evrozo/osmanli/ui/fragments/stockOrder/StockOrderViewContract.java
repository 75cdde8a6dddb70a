/*
 * Pairs the presenter and view interfaces for the stock order list: the presenter fetches orders
 * for a tab, and the view shows or hides loading, fills the list, shows the empty state or
 * displays an error.
 */
package com.evrozo.osmanli.ui.fragments.stockOrder;

import android.app.Activity;

import com.evrozo.mobile.framework.infrastructure.PresenterContract;
import com.evrozo.mobile.framework.infrastructure.ViewContract;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import java.util.ArrayList;

/**
 * @! Hisse Senedi Emir Listesinin ViewContract'ı
 */
public class StockOrderViewContract {
    public interface Presenter extends PresenterContract<StockOrderViewContract.View> {
        void getOrders(StockOrdersContainerFragment.StockOrderTabs currentTab, Activity activity);
    }

    /**
     * StockOrdersContainerFragment implements this view.
     */
    public interface View extends ViewContract {
        void showDialog();

        void hideDialog();

        void setOrderList(ArrayList<MTXBridgeOrderItem> orderList);

        void setEmptyOrderList();

        void showErrorMessage(String message);
    }
}
