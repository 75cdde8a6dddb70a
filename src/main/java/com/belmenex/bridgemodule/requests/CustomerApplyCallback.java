/*
 * Receives the asynchronous Retrofit result of a customer-apply request and routes it through
 * ResponseHelper. Transport failures go to handleError. Any HTTP response goes to handleResponse
 * together with a new CustomerApplyTokenListener, which reads the stored request arguments so it
 * can rebuild the identical call through resend.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CustomerApplyCallback implements Callback<BaseResponse> {
    /**
     * The instance that issued the call; resend goes back through it.
     */
    final CustomerApplyRequests requests;
    final MTXBridgeListener listener;
    final String customerNo;
    final String phoneNumber;
    final String targetAccountNo;
    final String unitNumber;

    CustomerApplyCallback(CustomerApplyRequests requests, MTXBridgeListener listener, String customerNo, String phoneNumber, String targetAccountNo, String unitNumber) {
        this.requests = requests;
        this.listener = listener;
        this.customerNo = customerNo;
        this.phoneNumber = phoneNumber;
        this.targetAccountNo = targetAccountNo;
        this.unitNumber = unitNumber;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // A new token listener is made for each response and reads this callback's fields instead
        // of copying them.
        ResponseHelper.handleResponse(response, listener, new CustomerApplyTokenListener(this));
    }
}
