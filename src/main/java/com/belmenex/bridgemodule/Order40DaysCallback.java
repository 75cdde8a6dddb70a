/*
 * Receives the Retrofit result of the request40DaysOrderList call and routes it through
 * ResponseHelper. A response goes to handleResponse with the caller's listener and a new
 * Order40DaysTokenListener, and a failed call goes to handleError. No request arguments are kept,
 * since request40DaysOrderList takes only the listener.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class Order40DaysCallback implements Callback<MTXBridgeOrderList>
{
    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;


    Order40DaysCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener)
    {
        this.helper = helper;
        this.listener = listener;
    }


    @Override
    public void onResponse(Call<MTXBridgeOrderList> call, Response<MTXBridgeOrderList> response)
    {
        ResponseHelper.handleResponse(response, listener, new Order40DaysTokenListener(this));
    }


    @Override
    public void onFailure(Call<MTXBridgeOrderList> call, Throwable t)
    {
        ResponseHelper.handleError(t, listener);
    }

}
