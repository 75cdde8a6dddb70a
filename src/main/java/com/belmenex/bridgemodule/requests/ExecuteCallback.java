/*
 * Handles the reply to a transfer-execute request and keeps the order id and listener so the
 * request can be repeated. A response is passed to ResponseHelper with an ExecuteTokenListener
 * wrapping this callback, while a failed call goes to ResponseHelper.handleError.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ExecuteCallback implements Callback<BaseResponse> {
    final IngMoneyTransferRequests requests;
    final MTXBridgeListener listener;
    final String orderId;

    ExecuteCallback(IngMoneyTransferRequests requests,
                    MTXBridgeListener listener,
                    String orderId) {
        this.requests = requests;
        this.listener = listener;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // The listener built here reads orderId from this callback when it resends.
        ResponseHelper.handleResponse(response, listener, new ExecuteTokenListener(this));
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }
}
