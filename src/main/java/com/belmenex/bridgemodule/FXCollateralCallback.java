/*
 * Handles the Retrofit outcome of an FX collateral inquiry for one account and currency code.
 * Responses go to ResponseHelper.handleResponse with a new FXCollateralTokenListener, and
 * transport failures go to handleError; both report to the listener given at construction.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FXCollateralCallback implements Callback<MTXBridgeCollateralList> {

    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    /**
     * Account number and currency code are stored as given so the token listener can repeat
     * requestFXCollateral_Inquiry with the same pair.
     */
    final String accountNo;
    final String currencyCode;

    FXCollateralCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, String accountNo, String currencyCode) {
        this.helper = helper;
        this.listener = listener;
        this.accountNo = accountNo;
        this.currencyCode = currencyCode;
    }

    @Override
    public void onResponse(Call<MTXBridgeCollateralList> call, Response<MTXBridgeCollateralList> response) {
        ResponseHelper.handleResponse(response, listener, new FXCollateralTokenListener(this));
    }

    @Override
    public void onFailure(Call<MTXBridgeCollateralList> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }
}
