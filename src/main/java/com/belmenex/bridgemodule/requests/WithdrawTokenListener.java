/*
 * Stores the session key from a withdraw response on the MTXBridgeManager singleton and returns
 * the response as is; resend calls withdrawMoney again with the quantity, leavesQty and listener
 * kept in its WithdrawCallback.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.BaseResponse;

class WithdrawTokenListener implements BridgeTokenAwareInnerListener<BaseResponse, BaseResponse> {
    final WithdrawCallback callback;

    WithdrawTokenListener(WithdrawCallback callback) {
        this.callback = callback;
    }

    @Override
    public BaseResponse onServiceResponseArrived(BaseResponse baseResponse) {
        MTXBridgeManager.getInstance().setSessionKey(baseResponse.getResult().getSessionKey());
        return baseResponse;
    }

    @Override
    public void resend() {
        callback.requests.withdrawMoney(callback.quantity, callback.leavesQty, callback.listener);
    }
}
