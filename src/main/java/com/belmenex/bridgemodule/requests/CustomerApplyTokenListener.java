/*
 * Turns a successful customer-apply response into the value given to the caller, and repeats the
 * request using the arguments held by its CustomerApplyCallback.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.BaseResponse;

class CustomerApplyTokenListener implements BridgeTokenAwareInnerListener<BaseResponse, BaseResponse> {
    final CustomerApplyCallback callback;

    CustomerApplyTokenListener(CustomerApplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public BaseResponse onServiceResponseArrived(BaseResponse response) {
        // The key always goes to the regular session key, with no emptiness check; this request is
        // always sent as KURUM. The response is then returned unchanged.
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        callback.requests.customerApply(callback.customerNo, callback.phoneNumber, callback.targetAccountNo, callback.unitNumber, callback.listener);
    }
}
