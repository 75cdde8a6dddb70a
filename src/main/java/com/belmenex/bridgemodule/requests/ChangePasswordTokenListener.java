/*
 * Applies a successful password change locally: the session key from the response goes to
 * MTXBridgeManager, and the new password replaces the stored one for the login type used. resend
 * repeats changeCompanyPassword with the arguments kept in the callback.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;

class ChangePasswordTokenListener implements BridgeTokenAwareInnerListener<BaseResponse, BaseResponse> {

    final ChangePasswordCallback callback;

    ChangePasswordTokenListener(ChangePasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public BaseResponse onServiceResponseArrived(BaseResponse response) {
        MTXBridgeManager mtxBridgeManager = MTXBridgeManager.getInstance();
        mtxBridgeManager.setSessionKey(response.getResult().getSessionKey());
        // KURUM updates the password set through setPassWord, and any other login type updates it
        // through setHavuzPassword. Because equals is called on loginType, a null login type
        // throws here.
        if (callback.loginType.equals(LoginType.KURUM))
            mtxBridgeManager.setPassWord(callback.newPassword);
        else
            mtxBridgeManager.setHavuzPassword(callback.newPassword);
        return response;
    }

    @Override
    public void resend() {
        callback.request.changeCompanyPassword(callback.password, callback.newPassword, callback.loginType, callback.listener);
    }
}
