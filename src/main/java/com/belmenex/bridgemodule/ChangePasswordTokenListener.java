/*
 * Stores the session key from a password-change response and can replay the change through the
 * originating callback.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.BaseResponse;

class ChangePasswordTokenListener implements BridgeTokenAwareInnerListener<BaseResponse, BaseResponse> {

    final ChangePasswordCallback callback;

    ChangePasswordTokenListener(ChangePasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public BaseResponse onServiceResponseArrived(BaseResponse response) {
        // The key is read from getResult(), so a response whose result is null would throw here
        // before the response is returned.
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        callback.helper.requestChangePassword(
                callback.oldPassword,
                callback.newPassword,
                callback.confirmPassword,
                callback.passwordType,
                callback.listener);
    }
}
