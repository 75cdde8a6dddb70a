/*
 * Receives the Retrofit result of a customer representative call and passes it on. A response goes
 * to ResponseHelper.handleResponse with the caller's listener and a new
 * CustomerRepresentativeTokenListener. A failed call goes to ResponseHelper.handleError. No
 * request arguments are kept, because requestCustomerRepresentative takes only the listener.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.customerrepresentative.CustomerRepresentativeResponse;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CustomerRepresentativeCallback implements Callback<CustomerRepresentativeResponse>
{
    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;


    CustomerRepresentativeCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener)
    {
        this.helper = helper;
        this.listener = listener;
    }


    @Override
    public void onResponse(Call<CustomerRepresentativeResponse> call, Response<CustomerRepresentativeResponse> response)
    {
        // A new token listener is made for each response, which ties its resend to this callback's
        // helper and listener.
        ResponseHelper.handleResponse(response, listener, new CustomerRepresentativeTokenListener(this));
    }


    @Override
    public void onFailure(Call<CustomerRepresentativeResponse> call, Throwable t)
    {
        ResponseHelper.handleError(t, listener);
    }

}
