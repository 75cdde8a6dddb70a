package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.BaseResponse;

/**
 * Paired with SendMoneyCallback, not a callback of its own. resend repeats transferViopGuarantee
 * with that callback's amount, transfer type and listener.
 */
class ViopGuaranteeTokenListener implements BridgeTokenAwareInnerListener<BaseResponse, BaseResponse>
{
    final SendMoneyCallback callback;

    ViopGuaranteeTokenListener(SendMoneyCallback callback)
    {
        this.callback = callback;
    }


    @Override
    public BaseResponse onServiceResponseArrived(BaseResponse object)
    {
        // Expects a non-null result.
        MTXBridgeManager.getInstance().setSessionKey(object.getResult().getSessionKey());
        return object;
    }


    @Override
    public void resend()
    {
        SendMoneyCallback sendMoneyCallback = this.callback;
        sendMoneyCallback.helper.transferViopGuarantee(sendMoneyCallback.amount, sendMoneyCallback.transferType, sendMoneyCallback.listener);
    }

}
