/*
 * Stores the session key carried by an FX collateral response and returns the response untouched.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;

class FXCollateralTokenListener implements BridgeTokenAwareInnerListener<MTXBridgeCollateralList, MTXBridgeCollateralList> {

    final FXCollateralCallback callback;

    FXCollateralTokenListener(FXCollateralCallback callback) {
        this.callback = callback;
    }

    @Override
    public MTXBridgeCollateralList onServiceResponseArrived(MTXBridgeCollateralList response) {
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        // Replays the inquiry with the account number and currency code captured by the
        // originating callback, so a repeat targets the same account.
        callback.helper.requestFXCollateral_Inquiry(callback.accountNo, callback.currencyCode, callback.listener);
    }
}
