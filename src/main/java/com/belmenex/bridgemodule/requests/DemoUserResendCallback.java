/*
 * Receives the result of the SMS resend call. Transport failures go to ResponseHelper.handleError,
 * and any HTTP response goes to handleResponse with a result listener. The phone number is kept
 * alongside the requests object and the listener only so that the result listener can rebuild the
 * identical request.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DemoUserResendCallback implements Callback<BaseResponse> {

    final DemoUserRequests requests;
    final MTXBridgeListener listener;
    final String phoneNumber;

    DemoUserResendCallback(DemoUserRequests requests, MTXBridgeListener listener, String phoneNumber) {
        this.requests = requests;
        this.listener = listener;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        ResponseHelper.handleResponse(response, listener, new DemoUserResendResultListener(this));
    }   
}
