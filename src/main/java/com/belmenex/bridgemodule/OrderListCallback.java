/*
 * Receives the Retrofit result of an order list call and passes it on. Responses go to
 * ResponseHelper.handleResponse with the caller's listener and a new OrderListTokenListener, and
 * failed calls go to ResponseHelper.handleError. The account number, order ids and date range are
 * kept so that resend can issue requestOrderList again with the same filter.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderListCallback implements Callback<MTXBridgeOrderList>
{
    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    final String accountNo;
    /**
     * This raw ArrayList is stored by reference, so changes the caller makes to it before a resend
     * reach the repeated request.
     */
    final ArrayList orderIds;
    final String startDate;
    final String endDate;


    OrderListCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, String accountNo, ArrayList orderIds, String startDate, String endDate)
    {
        this.helper = helper;
        this.listener = listener;
        this.accountNo = accountNo;
        this.orderIds = orderIds;
        this.startDate = startDate;
        this.endDate = endDate;
    }


    @Override
    public void onResponse(Call<MTXBridgeOrderList> call, Response<MTXBridgeOrderList> response)
    {
        ResponseHelper.handleResponse(response, listener, new OrderListTokenListener(this));
    }


    @Override
    public void onFailure(Call<MTXBridgeOrderList> call, Throwable t)
    {
        ResponseHelper.handleError(t, listener);
    }
    
}
