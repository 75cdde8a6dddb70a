/*
 * Post-processes an account list response and can repeat the request. Each arrived response
 * updates the shared session key in the MTXBridgeManager singleton and is returned unchanged,
 * while resend calls accountListRequest again with the original listener, which enqueues a brand
 * new call.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferResponse;

class AccountListResultListener implements BridgeTokenAwareInnerListener<MoneyTransferResponse, MoneyTransferResponse> {

    final AccountListCallback callback;

    AccountListResultListener(AccountListCallback callback) {
        this.callback = callback;
    }

    @Override
    public MoneyTransferResponse onServiceResponseArrived(MoneyTransferResponse response) {
        // Expects the response to carry a non-null result.
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        callback.requests.accountListRequest(callback.listener);
    }   
}
