/*
 * Handles the Retrofit outcome of an FX transfer request. The constructor captures all eleven
 * request arguments plus the helper and listener. A response is handed to
 * ResponseHelper.handleResponse with a new FXTransferTokenListener, which can resubmit the
 * transfer from those captured values, and a transport failure is handed to handleError.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.enums.EnumFXActionType;
import com.belmenex.bridgemodule.enums.EnumFXCurrType;
import com.belmenex.bridgemodule.enums.EnumFXTransferType;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FXTransferCallback implements Callback<BaseResponse> {

    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    final EnumFXTransferType transferType;
    final EnumFXActionType actionType;
    final String accountNo;
    final EnumFXCurrType currencyType;
    final String currencyCode;
    final EnumExchangeID exchangeId;
    final String fromAccount;
    final String toAccount;
    /**
     * Amount is held as a String exactly as passed, with no parsing or rounding, so a resend
     * submits the same text.
     */
    final String amount;
    final String remark;
    final String reference;

    /**
     * Constructor parameters follow the order used by requestFXTransfer, except that helper and
     * listener come first here while the listener comes last there; keep both in step when adding
     * a field.
     */
    FXTransferCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, EnumFXTransferType transferType, EnumFXActionType actionType, String accountNo, EnumFXCurrType currencyType, String currencyCode, EnumExchangeID exchangeId, String fromAccount, String toAccount, String amount, String remark, String reference) {
        this.helper = helper;
        this.listener = listener;
        this.transferType = transferType;
        this.actionType = actionType;
        this.accountNo = accountNo;
        this.currencyType = currencyType;
        this.currencyCode = currencyCode;
        this.exchangeId = exchangeId;
        this.fromAccount = fromAccount;
        this.toAccount = toAccount;
        this.amount = amount;
        this.remark = remark;
        this.reference = reference;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        ResponseHelper.handleResponse(response, listener, new FXTransferTokenListener(this));
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }
}
