/*
 * Stores the session key from an FX transfer response and can resubmit the transfer through the
 * originating callback's helper.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.BaseResponse;

class FXTransferTokenListener implements BridgeTokenAwareInnerListener<BaseResponse, BaseResponse> {

    final FXTransferCallback callback;

    FXTransferTokenListener(FXTransferCallback callback) {
        this.callback = callback;
    }

    @Override
    public BaseResponse onServiceResponseArrived(BaseResponse response) {
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        // All eleven transfer values plus the listener are read from the callback at the moment of
        // resending; because those fields are final, the repeat carries exactly the values the
        // callback was built with.
        callback.helper.requestFXTransfer(
                callback.transferType,
                callback.actionType,
                callback.accountNo,
                callback.currencyType,
                callback.currencyCode,
                callback.exchangeId,
                callback.fromAccount,
                callback.toAccount,
                callback.amount,
                callback.remark,
                callback.reference,
                callback.listener);
    }
}
