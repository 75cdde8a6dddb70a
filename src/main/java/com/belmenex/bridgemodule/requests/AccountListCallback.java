/*
 * Receives the asynchronous outcome of the account list call and hands it to ResponseHelper
 * together with the caller's listener. It keeps the requests object and the listener so that the
 * result listener it creates can issue the same request again.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferResponse;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AccountListCallback implements Callback<MoneyTransferResponse> {

    final DenizMoneyTransferRequests requests;
    final MTXBridgeListener listener;

    AccountListCallback(DenizMoneyTransferRequests requests, MTXBridgeListener listener) {
        this.requests = requests;
        this.listener = listener;
    }

    @Override
    public void onFailure(@NotNull Call<MoneyTransferResponse> call, @NotNull Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(@NotNull Call<MoneyTransferResponse> call, @NotNull Response<MoneyTransferResponse> response) {
        // A new result listener is built for each response and bound to this callback's captured
        // state.
        ResponseHelper.handleResponse(response, listener, new AccountListResultListener(this));
    }   
}
