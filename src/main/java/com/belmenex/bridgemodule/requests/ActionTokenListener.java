/*
 * Copies the session key from a single-notification action response into MTXBridgeManager and
 * returns the response as it is. Its resend method repeats the same action through the stored
 * ActionCallback.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.BaseResponse;

class ActionTokenListener implements BridgeTokenAwareInnerListener<BaseResponse, BaseResponse> {
    final ActionCallback parent;

    ActionTokenListener(ActionCallback parent) {
        this.parent = parent;
    }

    @Override
    public BaseResponse onServiceResponseArrived(BaseResponse value) {
        MTXBridgeManager.getInstance().setSessionKey(value.getResult().getSessionKey());
        return value;
    }

    @Override
    public void resend() {
        // Goes back through sendActionInfo with the stored action code, so a read stays a read and
        // a delete stays a delete.
        parent.requests.sendActionInfo(parent.type, parent.orderId, parent.action, parent.listener);
    }
}
