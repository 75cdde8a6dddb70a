/*
 * Handles the Retrofit outcome of an EFT-list request for one exchange. Responses go to
 * ResponseHelper.handleResponse paired with a fresh EFTListTokenListener built from this callback,
 * and transport failures go to handleError with the caller's listener.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeEFTList;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EFTListCallback implements Callback<MTXBridgeEFTList> {

    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    final EnumExchangeID exchangeId;

    EFTListCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, EnumExchangeID exchangeId) {
        this.helper = helper;
        this.listener = listener;
        this.exchangeId = exchangeId;
    }

    @Override
    public void onResponse(Call<MTXBridgeEFTList> call, Response<MTXBridgeEFTList> response) {
        // A new token listener is made for each response, and it reads this callback's fields
        // directly when resending.
        ResponseHelper.handleResponse(response, listener, new EFTListTokenListener(this));
    }

    @Override
    public void onFailure(Call<MTXBridgeEFTList> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }
}
