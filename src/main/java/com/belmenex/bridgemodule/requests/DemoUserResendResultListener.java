/*
 * Handles an arrived SMS resend response by copying its session key into the MTXBridgeManager
 * singleton and returning the same response. resend calls resendSMSCode with the phone number and
 * listener captured by the callback, which starts a fresh enqueued call.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.BaseResponse;

class DemoUserResendResultListener implements BridgeTokenAwareInnerListener<BaseResponse, BaseResponse> {

    final DemoUserResendCallback callback;

    DemoUserResendResultListener(DemoUserResendCallback callback) {
        this.callback = callback;
    }

    @Override
    public BaseResponse onServiceResponseArrived(BaseResponse response) {
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        callback.requests.resendSMSCode(callback.phoneNumber, callback.listener);
    }   
}
