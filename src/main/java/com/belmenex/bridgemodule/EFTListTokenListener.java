/*
 * Stores the session key from an EFT-list response on the shared MTXBridgeManager instance and
 * returns the response unchanged; resend repeats requestEFTList with the exchange id and listener
 * kept by the originating callback.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeEFTList;

class EFTListTokenListener implements BridgeTokenAwareInnerListener<MTXBridgeEFTList, MTXBridgeEFTList> {

    final EFTListCallback callback;

    EFTListTokenListener(EFTListCallback callback) {
        this.callback = callback;
    }

    @Override
    public MTXBridgeEFTList onServiceResponseArrived(MTXBridgeEFTList response) {
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        callback.helper.requestEFTList(callback.exchangeId, callback.listener);
    }
}
