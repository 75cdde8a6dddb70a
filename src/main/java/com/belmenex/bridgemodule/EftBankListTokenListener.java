/*
 * Handles an EFT bank list response for EftBankListCallback by storing the result's session key in
 * the MTXBridgeManager singleton and returning the response unchanged. resend calls
 * requestEFTBankList again with the callback's exchange id and listener.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeBanks;

class EftBankListTokenListener implements BridgeTokenAwareInnerListener<MTXBridgeBanks, MTXBridgeBanks>
{
    final EftBankListCallback callback;


    EftBankListTokenListener(EftBankListCallback callback)
    {
        this.callback = callback;
    }


    @Override
    public MTXBridgeBanks onServiceResponseArrived(MTXBridgeBanks object)
    {
        MTXBridgeManager.getInstance().setSessionKey(object.getResult().getSessionKey());
        return object;
    }


    @Override
    public void resend()
    {
        EftBankListCallback callback = this.callback;
        callback.helper.requestEFTBankList(callback.exchangeId, callback.listener);
    }

}
