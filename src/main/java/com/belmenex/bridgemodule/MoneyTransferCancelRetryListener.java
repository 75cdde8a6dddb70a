/*
 * Stores the session key from a cancel response and can repeat the cancel for the same transfer ID
 * and listener.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.BaseResponse;

class MoneyTransferCancelRetryListener implements BridgeTokenAwareInnerListener<BaseResponse, BaseResponse> {

    final MoneyTransferCancelCallback callback;

    MoneyTransferCancelRetryListener(MoneyTransferCancelCallback callback) {
        this.callback = callback;
    }

    @Override
    public BaseResponse onServiceResponseArrived(BaseResponse response) {
        // The key read from the response result overwrites the one held by the MTXBridgeManager
        // singleton, and the response itself is returned as it is.
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        callback.helper.requestMoneyTransferCancel(callback.transferId, callback.listener);
    }
}
