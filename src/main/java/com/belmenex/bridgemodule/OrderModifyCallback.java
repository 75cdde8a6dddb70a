/*
 * Handles the Retrofit outcome of an order modification. Responses go to
 * ResponseHelper.handleResponse with a new OrderModifyTokenListener built from this callback, and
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

class OrderModifyCallback implements Callback<MTXBridgeOrderResponseData> {

    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    final String orderId;
    /**
     * The order item is held by reference alongside the order id, so a resend uses the item's
     * state at resend time, including any edits made after the first request.
     */
    final MTXBridgeOrderItem orderItem;

    OrderModifyCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, String orderId, MTXBridgeOrderItem orderItem) {
        this.helper = helper;
        this.listener = listener;
        this.orderId = orderId;
        this.orderItem = orderItem;
    }

    @Override
    public void onResponse(Call<MTXBridgeOrderResponseData> call, Response<MTXBridgeOrderResponseData> response) {
        ResponseHelper.handleResponse(response, listener, new OrderModifyTokenListener(this));
    }

    @Override
    public void onFailure(Call<MTXBridgeOrderResponseData> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }
}
