/*
 * Handles the Retrofit outcome of a balance-list request made for one exchange. Every response
 * goes to ResponseHelper.handleResponse with a fresh BalanceListTokenListener, and every transport
 * failure goes to handleError with the same caller listener.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.balance.MTXBridgeBalanceList;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BalanceListCallback implements Callback<MTXBridgeBalanceList> {

    /**
     * These three values are kept so BalanceListTokenListener.resend can repeat the request with
     * the same helper, exchange id and listener.
     */
    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    final EnumExchangeID exchangeId;

    BalanceListCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, EnumExchangeID exchangeId) {
        this.helper = helper;
        this.listener = listener;
        this.exchangeId = exchangeId;
    }

    @Override
    public void onResponse(Call<MTXBridgeBalanceList> call, Response<MTXBridgeBalanceList> response) {
        ResponseHelper.handleResponse(response, listener, new BalanceListTokenListener(this));
    }

    @Override
    public void onFailure(Call<MTXBridgeBalanceList> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }
}
