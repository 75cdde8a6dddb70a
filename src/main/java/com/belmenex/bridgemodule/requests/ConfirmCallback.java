/*
 * Handles the server reply to a transfer-confirm request and keeps every argument of that request
 * so it can be sent again. A received HTTP response goes to ResponseHelper together with a
 * ConfirmTokenListener built on this callback, and a failed call goes to
 * ResponseHelper.handleError. The fields are read back by ConfirmTokenListener.resend to rebuild
 * the same transferConfirm call.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.login.account.Account;
import com.belmenex.bridgemodule.enums.IngMoneyTransferType;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConfirmCallback implements Callback<BaseResponse> {
    /**
     * The requests singleton that issued the call; a resend goes back through it.
     */
    final IngMoneyTransferRequests requests;
    final MTXBridgeListener listener;
    final double quantity;
    final Account account;
    final Account targetAccount;
    final IngMoneyTransferType type;
    final String notification;

    ConfirmCallback(IngMoneyTransferRequests requests,
                    MTXBridgeListener listener,
                    double quantity,
                    Account account,
                    Account targetAccount,
                    IngMoneyTransferType type,
                    String notification) {
        this.requests = requests;
        this.listener = listener;
        this.quantity = quantity;
        this.account = account;
        this.targetAccount = targetAccount;
        this.type = type;
        this.notification = notification;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // A new ConfirmTokenListener is built for each response so it can read the arguments
        // captured in this callback.
        ResponseHelper.handleResponse(response, listener, new ConfirmTokenListener(this));
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }
}
