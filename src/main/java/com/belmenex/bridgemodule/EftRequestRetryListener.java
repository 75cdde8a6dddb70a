/*
 * Stores the session key from an EFT response and can reissue the EFT request using the arguments
 * held on its EftRequestCallback.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.BaseResponse;

class EftRequestRetryListener implements BridgeTokenAwareInnerListener<BaseResponse, BaseResponse> {

    final EftRequestCallback callback;

    EftRequestRetryListener(EftRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public BaseResponse onServiceResponseArrived(BaseResponse response) {
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        // Arguments are passed in requestEFT's order with the listener last, so the repeated
        // request reports to the same listener as the first one.
        callback.helper.requestEFT(callback.fromAccount, callback.toAccount, callback.bankCode, callback.iban, callback.accountType, callback.ownerName, callback.description, callback.valueDate, callback.eftType, callback.amountText, callback.approveType, callback.exchangeId, callback.listener);
    }
}
