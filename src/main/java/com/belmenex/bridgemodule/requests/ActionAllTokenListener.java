/*
 * Stores the session key carried by an all-notifications action response in MTXBridgeManager and
 * passes the response on unchanged. It can also repeat the original request using the fields of
 * its ActionAllCallback.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.BaseResponse;

class ActionAllTokenListener implements BridgeTokenAwareInnerListener<BaseResponse, BaseResponse> {
    final ActionAllCallback parent;

    ActionAllTokenListener(ActionAllCallback parent) {
        this.parent = parent;
    }

    @Override
    public BaseResponse onServiceResponseArrived(BaseResponse value) {
        MTXBridgeManager.getInstance().setSessionKey(value.getResult().getSessionKey());
        return value;
    }

    @Override
    public void resend() {
        // Calls the same request method with the same arguments, which builds a fresh callback and
        // call.
        parent.requests.sendAllReadORDeleteInfo(parent.type, parent.action, parent.listener);
    }
}
