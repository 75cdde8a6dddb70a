/*
 * Retrofit callback for getRiskMessage that routes failures to ResponseHelper.handleError and
 * responses to ResponseHelper.handleResponse with a fresh RiskSessionListener. It keeps the
 * issuing RiskRequests and the original symbol, exchange id and side so that listener can replay
 * the same request.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.response.RiskMessageResponseItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RiskMessageCallback implements Callback<RiskMessageResponseItem> {
    final RiskRequests requests;
    final MTXBridgeListener listener;

    final String symbol;
    final String exchangeId;
    final String side;


    RiskMessageCallback(RiskRequests requests, MTXBridgeListener listener, String symbol, String exchangeId, String side) {
        this.requests = requests;
        this.listener = listener;
        this.symbol = symbol;
        this.exchangeId = exchangeId;
        this.side = side;
    }

    @Override
    public void onFailure(Call<RiskMessageResponseItem> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(Call<RiskMessageResponseItem> call, Response<RiskMessageResponseItem> response) {
        // A new RiskSessionListener is made for each response and reads its replay arguments from
        // this callback.
        ResponseHelper.handleResponse(response, listener, new RiskSessionListener(this));
    }
}
