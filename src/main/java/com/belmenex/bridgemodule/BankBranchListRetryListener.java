/*
 * Stores the session key from a bank branch list response and can reissue that request using the
 * arguments kept on its BankBranchListCallback.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeBranchs;

class BankBranchListRetryListener implements BridgeTokenAwareInnerListener<MTXBridgeBranchs, MTXBridgeBranchs> {

    final BankBranchListCallback callback;

    BankBranchListRetryListener(BankBranchListCallback callback) {
        this.callback = callback;
    }

    @Override
    public MTXBridgeBranchs onServiceResponseArrived(MTXBridgeBranchs response) {
        // The session key from each arrived response replaces the one held by the shared
        // MTXBridgeManager, and the response is returned unchanged.
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        callback.helper.requestBankBranchList(callback.bankCode, callback.exchangeId, callback.listener);
    }
}
