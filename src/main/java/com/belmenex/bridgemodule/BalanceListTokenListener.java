/*
 * Supplies the per-request hooks for a balance-list response: it stores the session key carried in
 * the result, and it can re-issue the balance-list call through the originating callback's helper
 * with the same exchange id and listener.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.balance.MTXBridgeBalanceList;

class BalanceListTokenListener implements BridgeTokenAwareInnerListener<MTXBridgeBalanceList, MTXBridgeBalanceList> {

    final BalanceListCallback callback;

    BalanceListTokenListener(BalanceListCallback callback) {
        this.callback = callback;
    }

    @Override
    public MTXBridgeBalanceList onServiceResponseArrived(MTXBridgeBalanceList response) {
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        callback.helper.requestBalanceList(callback.exchangeId, callback.listener);
    }
}
