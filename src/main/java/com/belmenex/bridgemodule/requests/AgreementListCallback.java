/*
 * Routes the agreement list call's outcome to the caller: failures go to
 * ResponseHelper.handleError, and responses go to handleResponse together with a new
 * AgreementListTokenListener. It keeps only the request and the listener, because the request
 * takes no other arguments and that is all resend needs.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.agreementlist.AgreementListResponse;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AgreementListCallback implements Callback<AgreementListResponse> {

    final AgreementListRequest request;
    final MTXBridgeListener listener;


    AgreementListCallback(AgreementListRequest request, MTXBridgeListener listener) {
        this.request = request;
        this.listener = listener;
    }


    @Override
    public void onFailure(@NotNull Call<AgreementListResponse> call, @NotNull Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(@NotNull Call<AgreementListResponse> call, @NotNull Response<AgreementListResponse> response) {
        // A fresh token listener is built for each response and bound to this callback.
        ResponseHelper.handleResponse(response, listener, new AgreementListTokenListener(this));
    }

}
