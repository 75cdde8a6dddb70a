/*
 * Receives the Retrofit result of an EFT bank list call and routes it through ResponseHelper.
 * Responses go to handleResponse with a new EftBankListTokenListener, and failed calls go to
 * handleError; both report to the caller's listener.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeBanks;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EftBankListCallback implements Callback<MTXBridgeBanks>
{
    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    /**
     * This is the exchange the bank list was requested for; resend passes it back to
     * requestEFTBankList unchanged.
     */
    final EnumExchangeID exchangeId;


    EftBankListCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, EnumExchangeID exchangeId)
    {
        this.helper = helper;
        this.listener = listener;
        this.exchangeId = exchangeId;
    }


    @Override
    public void onResponse(Call<MTXBridgeBanks> call, Response<MTXBridgeBanks> response)
    {
        ResponseHelper.handleResponse(response, listener, new EftBankListTokenListener(this));
    }


    @Override
    public void onFailure(Call<MTXBridgeBanks> call, Throwable t)
    {
        ResponseHelper.handleError(t, listener);
    }
}
