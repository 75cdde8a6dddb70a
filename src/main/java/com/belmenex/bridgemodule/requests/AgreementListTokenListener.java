/*
 * Handles a successful agreement list response by saving its session key in MTXBridgeManager and
 * returning the response unchanged; resend repeats agreementListRequest with the listener held by
 * the callback.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.agreementlist.AgreementListResponse;

class AgreementListTokenListener implements BridgeTokenAwareInnerListener<AgreementListResponse, AgreementListResponse> {

    final AgreementListCallback callback;

    AgreementListTokenListener(AgreementListCallback callback) {
        this.callback = callback;
    }

    @Override
    public AgreementListResponse onServiceResponseArrived(AgreementListResponse response) {
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        callback.request.agreementListRequest(callback.listener);
    }
}
