/*
 * Stores the session key from an EFT limit parameters response and can repeat that request for the
 * same exchange ID and listener.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeEFTLimitParams;

class EftLimitParamsRetryListener implements BridgeTokenAwareInnerListener<MTXBridgeEFTLimitParams, MTXBridgeEFTLimitParams> {

    final EftLimitParamsCallback callback;

    EftLimitParamsRetryListener(EftLimitParamsCallback callback) {
        this.callback = callback;
    }

    @Override
    public MTXBridgeEFTLimitParams onServiceResponseArrived(MTXBridgeEFTLimitParams response) {
        // The key overwrites the one held by the MTXBridgeManager singleton, and the response is
        // then returned as it is.
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        callback.helper.requestEFTLimitParams(callback.exchangeId, callback.listener);
    }
}
