/*
 * Post-processes a collateral list response for CollateralListCallback and can repeat its request.
 * onServiceResponseArrived stores the result's session key in the MTXBridgeManager singleton and
 * returns the object unchanged. resend calls requestInitialCollateral again with the callback's
 * account number, currency and listener.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;

class CollateralListTokenListener implements BridgeTokenAwareInnerListener<MTXBridgeCollateralList, MTXBridgeCollateralList>
{
    final CollateralListCallback callback;

    CollateralListTokenListener(CollateralListCallback callback)
    {
        this.callback = callback;
    }


    @Override
    public MTXBridgeCollateralList onServiceResponseArrived(MTXBridgeCollateralList object)
    {
        MTXBridgeManager.getInstance().setSessionKey(object.getResult().getSessionKey());
        return object;
    }


    @Override
    public void resend()
    {
        callback.helper.requestInitialCollateral(callback.accountNo, callback.currency, callback.listener);
    }

}
