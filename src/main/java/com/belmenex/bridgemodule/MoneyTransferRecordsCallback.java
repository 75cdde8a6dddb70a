/*
 * Receives the Retrofit result of a money transfer records request and routes failures and
 * responses through ResponseHelper. The request takes no arguments, so only the helper and
 * listener are kept for MoneyTransferRecordsRetryListener to repeat it.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferResponse;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MoneyTransferRecordsCallback implements Callback<MoneyTransferResponse> {

    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;

    MoneyTransferRecordsCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onFailure(@NotNull Call<MoneyTransferResponse> call, @NotNull Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(@NotNull Call<MoneyTransferResponse> call, @NotNull Response<MoneyTransferResponse> response) {
        // A retry listener is built for each response and wraps this callback so it can reach the
        // helper and listener.
        ResponseHelper.handleResponse(response, listener, new MoneyTransferRecordsRetryListener(this));
    }
}
