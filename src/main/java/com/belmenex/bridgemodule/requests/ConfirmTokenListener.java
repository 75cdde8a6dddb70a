/*
 * Feeds a confirm response back into the session and can repeat the confirm request:
 * onServiceResponseArrived stores the returned session key on the MTXBridgeManager singleton, and
 * resend calls transferConfirm again with the arguments held by the ConfirmCallback.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.BaseResponse;

class ConfirmTokenListener implements BridgeTokenAwareInnerListener<BaseResponse, BaseResponse> {
    final ConfirmCallback callback;

    ConfirmTokenListener(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public BaseResponse onServiceResponseArrived(BaseResponse baseResponse) {
        MTXBridgeManager.getInstance().setSessionKey(baseResponse.getResult().getSessionKey());
        return baseResponse;
    }

    @Override
    public void resend() {
        // This issues a brand-new request, which gets its own ConfirmCallback and listener chain.
        callback.requests.transferConfirm(callback.quantity, callback.account, callback.targetAccount, callback.type, callback.notification, callback.listener);
    }
}
