/*
 * Post-processes risk message responses for ResponseHelper: it stores the returned session key in
 * MTXBridgeManager, and resend repeats getRiskMessage with the arguments kept on the originating
 * RiskMessageCallback.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.RiskMessageResponseItem;

class RiskSessionListener implements BridgeTokenAwareInnerListener<RiskMessageResponseItem, RiskMessageResponseItem> {
    final RiskMessageCallback callback;

    RiskSessionListener(RiskMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public RiskMessageResponseItem onServiceResponseArrived(RiskMessageResponseItem response) {
        // getResult() must be non-null here; the response is returned unchanged after the key is
        // stored.
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        callback.requests.getRiskMessage(callback.symbol, callback.exchangeId, callback.side, callback.listener);
    }
}
