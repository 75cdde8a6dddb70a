/*
 * Processes an arrived transfer response by writing the session key from its result to the
 * MTXBridgeManager singleton. The response is then returned as a BaseResponse, which compiles
 * because MoneyTransferResponse is a subtype. resend reissues moneyTransferRequest with the
 * callback's captured arguments and listener.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferResponse;
import com.belmenex.bridgemodule.models.response.BaseResponse;

class MoneyTransferResultListener implements BridgeTokenAwareInnerListener<MoneyTransferResponse, BaseResponse> {

    final MoneyTransferCallback callback;

    MoneyTransferResultListener(MoneyTransferCallback callback) {
        this.callback = callback;
    }

    @Override
    public BaseResponse onServiceResponseArrived(MoneyTransferResponse response) {
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        callback.requests.moneyTransferRequest(callback.targetAccountNo, callback.transferType, callback.quantity, callback.listener);
    }   
}
