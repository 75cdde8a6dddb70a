/*
 * Receives the Retrofit result of a collateral inquiry and passes it on. Responses go to
 * ResponseHelper.handleResponse with the caller's listener and a new
 * InquiryCollateralTokenListener, and failed calls go to ResponseHelper.handleError. It shares the
 * collateral list response type with CollateralListCallback but keeps an account number and action
 * type instead of a currency, and resend hands these back to requestCollateral_Inquiry.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;
import com.belmenex.bridgemodule.enums.AccountInfoActionType;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class InquiryCollateralCallback implements Callback<MTXBridgeCollateralList>
{
    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    final String accountNo;
    final AccountInfoActionType actionType;

    InquiryCollateralCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, String accountNo, AccountInfoActionType actionType)
    {
        this.helper = helper;
        this.listener = listener;
        this.accountNo = accountNo;
        this.actionType = actionType;
    }


    @Override
    public void onResponse(Call<MTXBridgeCollateralList> call, Response<MTXBridgeCollateralList> response)
    {
        ResponseHelper.handleResponse(response, listener, new InquiryCollateralTokenListener(this));
    }


    @Override
    public void onFailure(Call<MTXBridgeCollateralList> call, Throwable t)
    {
        ResponseHelper.handleError(t, listener);
    }

}
