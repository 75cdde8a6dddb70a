/*
 * Receives the Retrofit result of an FX account list call. A response is passed with the caller's
 * listener and a new FXAccountListTokenListener to ResponseHelper.handleResponse, and a failed
 * call goes to ResponseHelper.handleError. Only the helper and listener are kept, which is all the
 * token listener can read back from this callback.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.accountfx.MTXBridgeFXAccountListResponse;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FxAccountListCallback implements Callback<MTXBridgeFXAccountListResponse>
{
    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;

    FxAccountListCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener)
    {
        this.helper = helper;
        this.listener = listener;
    }


    @Override
    public void onResponse(Call<MTXBridgeFXAccountListResponse> call, Response<MTXBridgeFXAccountListResponse> response)
    {
        ResponseHelper.handleResponse(response, listener, new FXAccountListTokenListener(this));
    }


    @Override
    public void onFailure(Call<MTXBridgeFXAccountListResponse> call, Throwable t)
    {
        ResponseHelper.handleError(t, listener);
    }

}
