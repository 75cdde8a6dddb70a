/*
 * Receives the Retrofit result of a position list call. A response is handed with the caller's
 * listener and a new PositionListTokenListener to ResponseHelper.handleResponse, and a failed call
 * goes to ResponseHelper.handleError. Account number, exchange, symbol and currency are kept
 * unchanged so resend can call requestPositionList with the same filter.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PositionListCallback implements Callback<MTXBridgePositionList>
{
    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    final String accountNo;
    final String exchange;
    final String symbol;
    final String currency;

    PositionListCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, String accountNo, String exchange, String symbol, String currency)
    {
        this.helper = helper;
        this.listener = listener;
        this.accountNo = accountNo;
        this.exchange = exchange;
        this.symbol = symbol;
        this.currency = currency;
    }

    @Override
    public void onResponse(Call<MTXBridgePositionList> call, Response<MTXBridgePositionList> response)
    {
        // The token listener is created for each response and reads this callback's fields when it
        // repeats the request.
        ResponseHelper.handleResponse(response, listener, new PositionListTokenListener(this));
    }


    @Override
    public void onFailure(Call<MTXBridgePositionList> call, Throwable t)
    {
        ResponseHelper.handleError(t, listener);
    }

}
