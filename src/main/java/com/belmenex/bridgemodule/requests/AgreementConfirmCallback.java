/*
 * Receives the result of the agreement confirm call and routes it through ResponseHelper to the
 * caller's listener. It keeps the original request object plus its unitNumber and parentRef, so
 * the token listener created for each response can issue the same request again.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AgreementConfirmCallback implements Callback<BaseResponse> {

    /**
     * Kept together with the two string fields below so resend can rebuild the identical call.
     */
    final AgreementConfirmRequest request;
    final MTXBridgeListener listener;
    final String unitNumber;
    final String parentRef;

    AgreementConfirmCallback(AgreementConfirmRequest request, MTXBridgeListener listener, String unitNumber, String parentRef) {
        this.request = request;
        this.listener = listener;
        this.unitNumber = unitNumber;
        this.parentRef = parentRef;
    }

    @Override
    public void onFailure(@NotNull Call<BaseResponse> call, @NotNull Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(@NotNull Call<BaseResponse> call, @NotNull Response<BaseResponse> response) {
        ResponseHelper.handleResponse(response, listener, new AgreementConfirmTokenListener(this));
    }

}
