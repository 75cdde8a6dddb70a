/*
 * Handles the reply to a withdraw request and holds the quantity, leavesQty and listener needed to
 * repeat it. A response goes to ResponseHelper with a WithdrawTokenListener wrapping this
 * callback, and a failed call is reported through ResponseHelper.handleError.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WithdrawCallback implements Callback<BaseResponse> {
    final IngMoneyTransferRequests requests;
    final MTXBridgeListener listener;
    /**
     * Both amounts are stored as the original doubles, so a resend converts them again with
     * String.valueOf and sends identical text.
     */
    final double quantity;
    final double leavesQty;

    WithdrawCallback(IngMoneyTransferRequests requests, MTXBridgeListener listener, double quantity, double leavesQty) {
        this.requests = requests;
        this.listener = listener;
        this.quantity = quantity;
        this.leavesQty = leavesQty;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        ResponseHelper.handleResponse(response, listener, new WithdrawTokenListener(this));
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }
}
