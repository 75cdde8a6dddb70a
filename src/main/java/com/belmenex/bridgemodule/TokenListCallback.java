/*
 * Handles the Retrofit outcome of a token-list request. It keeps only the helper and listener,
 * since the request carries no other argument; responses go to ResponseHelper.handleResponse with
 * a new TokenListTokenListener, and transport failures go to handleError.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.tokenList.MTXBridgeTokenListResponse;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TokenListCallback implements Callback<MTXBridgeTokenListResponse> {

    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;

    TokenListCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<MTXBridgeTokenListResponse> call, Response<MTXBridgeTokenListResponse> response) {
        // A fresh token listener for each response keeps the resend path bound to this callback's
        // listener.
        ResponseHelper.handleResponse(response, listener, new TokenListTokenListener(this));
    }

    @Override
    public void onFailure(Call<MTXBridgeTokenListResponse> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }
}
