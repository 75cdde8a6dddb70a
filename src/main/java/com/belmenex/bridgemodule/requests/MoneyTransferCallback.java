/*
 * Receives the result of the money transfer call and routes it through ResponseHelper: failures go
 * to handleError, and HTTP responses go to handleResponse with a MoneyTransferResultListener. The
 * target account, transfer type and quantity are stored as final fields because that listener
 * reads them back to call moneyTransferRequest again. Nothing else in this callback uses them.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferResponse;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MoneyTransferCallback implements Callback<MoneyTransferResponse> {

    final DenizMoneyTransferRequests requests;
    final MTXBridgeListener listener;
    final String targetAccountNo;
    final String transferType;
    final double quantity;

    MoneyTransferCallback(DenizMoneyTransferRequests requests, MTXBridgeListener listener, String targetAccountNo, String transferType, double quantity) {
        this.requests = requests;
        this.listener = listener;
        this.targetAccountNo = targetAccountNo;
        this.transferType = transferType;
        this.quantity = quantity;
    }

    @Override
    public void onFailure(@NotNull Call<MoneyTransferResponse> call, @NotNull Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(@NotNull Call<MoneyTransferResponse> call, @NotNull Response<MoneyTransferResponse> response) {
        // Retrofit calls onResponse for every HTTP response, error status codes included, and this
        // callback does no status check of its own.
        ResponseHelper.handleResponse(response, listener, new MoneyTransferResultListener(this));
    }   
}
