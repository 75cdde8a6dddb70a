/*
 * Handles a collateral inquiry response for InquiryCollateralCallback. onServiceResponseArrived
 * writes the result's session key into the MTXBridgeManager singleton and returns the same object.
 * resend repeats requestCollateral_Inquiry with the callback's account number, action type and
 * listener, so the repeat asks for the same inquiry.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;

class InquiryCollateralTokenListener implements BridgeTokenAwareInnerListener<MTXBridgeCollateralList, MTXBridgeCollateralList>
{
    final InquiryCollateralCallback callback;

    InquiryCollateralTokenListener(InquiryCollateralCallback callback)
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
        callback.helper.requestCollateral_Inquiry(callback.accountNo, callback.actionType, callback.listener);
    }

}
