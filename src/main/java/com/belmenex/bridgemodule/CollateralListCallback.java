/*
 * Receives the Retrofit result of a collateral list call and routes it through ResponseHelper: a
 * response goes to handleResponse with the caller's listener and a new
 * CollateralListTokenListener, and a failed call goes to handleError. The account number and
 * currency are kept so that the token listener's resend can call requestInitialCollateral again
 * with the same arguments.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CollateralListCallback implements Callback<MTXBridgeCollateralList>
{
    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    final String accountNo;
    final String currency;


    CollateralListCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, String accountNo, String currency)
    {
        this.helper = helper;
        this.listener = listener;
        this.accountNo = accountNo;
        this.currency = currency;
    }


    @Override
    public void onResponse(Call<MTXBridgeCollateralList> call, Response<MTXBridgeCollateralList> response)
    {
        ResponseHelper.handleResponse(response, listener, new CollateralListTokenListener(this));
    }


    @Override
    public void onFailure(Call<MTXBridgeCollateralList> call, Throwable t)
    {
        ResponseHelper.handleError(t, listener);
    }

}
