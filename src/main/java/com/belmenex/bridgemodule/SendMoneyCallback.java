/*
 * Receives the Retrofit result of a send money request and passes failures and responses to
 * ResponseHelper. It keeps the amount, transfer type, helper and listener on the callback for the
 * inner listener it builds.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.enums.ViopTransferType;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendMoneyCallback implements Callback<BaseResponse> {

    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    final double amount;
    final ViopTransferType transferType;

    SendMoneyCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, double amount, ViopTransferType transferType) {
        this.helper = helper;
        this.listener = listener;
        this.amount = amount;
        this.transferType = transferType;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // Unlike the other callbacks here, the inner listener is a ViopGuaranteeTokenListener, and
        // it is given this whole callback together with its amount and transferType.
        ResponseHelper.handleResponse(response, listener, new ViopGuaranteeTokenListener(this));
    }
}
