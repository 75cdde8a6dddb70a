/*
 * Receives the Retrofit result of a money transfer cancel request and sends failures and responses
 * through ResponseHelper. It keeps the transfer ID, helper and listener so that
 * MoneyTransferCancelRetryListener can cancel the same transfer again.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MoneyTransferCancelCallback implements Callback<BaseResponse> {

    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    final String transferId;

    MoneyTransferCancelCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, String transferId) {
        this.helper = helper;
        this.listener = listener;
        this.transferId = transferId;
    }

    @Override
    public void onFailure(@NotNull Call<BaseResponse> call, @NotNull Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(@NotNull Call<BaseResponse> call, @NotNull Response<BaseResponse> response) {
        // A new retry listener wraps this callback on every response, which gives it access to
        // transferId for a resend.
        ResponseHelper.handleResponse(response, listener, new MoneyTransferCancelRetryListener(this));
    }
}
