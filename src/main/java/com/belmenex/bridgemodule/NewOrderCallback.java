/*
 * Handles the Retrofit outcome of a new-order request. Responses go to
 * ResponseHelper.handleResponse with a fresh NewOrderTokenListener, and transport failures go to
 * handleError; both use the listener given at construction.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewOrderCallback implements Callback<MTXBridgeOrderResponseData> {

    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    /**
     * The order item is held by reference, so a resend submits whatever state the item has at that
     * time rather than a snapshot.
     */
    final MTXBridgeOrderItem orderItem;

    NewOrderCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, MTXBridgeOrderItem orderItem) {
        this.helper = helper;
        this.listener = listener;
        this.orderItem = orderItem;
    }

    @Override
    public void onResponse(Call<MTXBridgeOrderResponseData> call, Response<MTXBridgeOrderResponseData> response) {
        ResponseHelper.handleResponse(response, listener, new NewOrderTokenListener(this));
    }

    @Override
    public void onFailure(Call<MTXBridgeOrderResponseData> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }
}
