/*
 * Handles the Retrofit outcome of an order cancellation. Responses go to
 * ResponseHelper.handleResponse with a new OrderCancelTokenListener built from this callback, and
 * transport failures go to handleError; both report to the listener given at construction.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderCancelCallback implements Callback<MTXBridgeOrderResponseData> {

    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    /**
     * Both the order id and the order item are kept because requestOrderCancelProcess takes the
     * two together, and the token listener passes both back when it resends.
     */
    final String orderId;
    final MTXBridgeOrderItem orderItem;

    OrderCancelCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, String orderId, MTXBridgeOrderItem orderItem) {
        this.helper = helper;
        this.listener = listener;
        this.orderId = orderId;
        this.orderItem = orderItem;
    }

    @Override
    public void onResponse(Call<MTXBridgeOrderResponseData> call, Response<MTXBridgeOrderResponseData> response) {
        ResponseHelper.handleResponse(response, listener, new OrderCancelTokenListener(this));
    }

    @Override
    public void onFailure(Call<MTXBridgeOrderResponseData> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }
}
