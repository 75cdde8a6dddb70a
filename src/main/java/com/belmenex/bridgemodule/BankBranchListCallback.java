/*
 * Receives the Retrofit result of a bank branch list request and passes failures and responses to
 * ResponseHelper. It keeps the bank code, exchange ID, helper and listener so that
 * BankBranchListRetryListener can issue the same request again.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeBranchs;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BankBranchListCallback implements Callback<MTXBridgeBranchs> {

    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    final int bankCode;
    final EnumExchangeID exchangeId;

    BankBranchListCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, int bankCode, EnumExchangeID exchangeId) {
        this.helper = helper;
        this.listener = listener;
        this.bankCode = bankCode;
        this.exchangeId = exchangeId;
    }

    @Override
    public void onFailure(Call<MTXBridgeBranchs> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(Call<MTXBridgeBranchs> call, Response<MTXBridgeBranchs> response) {
        // A new retry listener is built for each response and wraps this callback, so a resend
        // repeats the request with the same bank code and exchange ID.
        ResponseHelper.handleResponse(response, listener, new BankBranchListRetryListener(this));
    }
}
