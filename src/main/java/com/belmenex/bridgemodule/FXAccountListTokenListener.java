/*
 * Token hook for FX account-list responses, paired with FxAccountListCallback. It passes the
 * result's session key to MTXBridgeManager and returns the response as is; resend repeats
 * requestFXAccountList with only the stored listener, the one argument that call takes.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.accountfx.MTXBridgeFXAccountListResponse;

class FXAccountListTokenListener implements BridgeTokenAwareInnerListener<MTXBridgeFXAccountListResponse, MTXBridgeFXAccountListResponse> {

    final FxAccountListCallback callback;

    FXAccountListTokenListener(FxAccountListCallback callback) {
        this.callback = callback;
    }

    @Override
    public MTXBridgeFXAccountListResponse onServiceResponseArrived(MTXBridgeFXAccountListResponse response) {
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        callback.helper.requestFXAccountList(callback.listener);
    }
}
