/*
 * Runs after a successful agreement confirmation: it copies the session key from the response
 * result into MTXBridgeManager and passes the response on unchanged. resend repeats the call with
 * the arguments kept in the callback.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.BaseResponse;

class AgreementConfirmTokenListener implements BridgeTokenAwareInnerListener<BaseResponse, BaseResponse> {

    final AgreementConfirmCallback callback;

    AgreementConfirmTokenListener(AgreementConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public BaseResponse onServiceResponseArrived(BaseResponse response) {
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        callback.request.agreementConfirmRequest(callback.unitNumber, callback.parentRef, callback.listener);
    }
}
