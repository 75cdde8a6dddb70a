/*
 * Receives the Retrofit result of an EFT limit parameters request and passes failures and
 * responses to ResponseHelper. It keeps the exchange ID, helper and listener so that
 * EftLimitParamsRetryListener can ask for the same limits again.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeEFTLimitParams;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EftLimitParamsCallback implements Callback<MTXBridgeEFTLimitParams> {

    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    final EnumExchangeID exchangeId;

    EftLimitParamsCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, EnumExchangeID exchangeId) {
        this.helper = helper;
        this.listener = listener;
        this.exchangeId = exchangeId;
    }

    @Override
    public void onFailure(Call<MTXBridgeEFTLimitParams> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(Call<MTXBridgeEFTLimitParams> call, Response<MTXBridgeEFTLimitParams> response) {
        // Each response gets a fresh retry listener that wraps this callback and reads its fields
        // when it resends.
        ResponseHelper.handleResponse(response, listener, new EftLimitParamsRetryListener(this));
    }
}
