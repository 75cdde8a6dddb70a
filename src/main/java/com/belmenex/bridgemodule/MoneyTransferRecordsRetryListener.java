/*
 * Stores the session key from a money transfer records response and can request the records again
 * for the same listener.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferResponse;

class MoneyTransferRecordsRetryListener implements BridgeTokenAwareInnerListener<MoneyTransferResponse, MoneyTransferResponse> {

    final MoneyTransferRecordsCallback callback;

    MoneyTransferRecordsRetryListener(MoneyTransferRecordsCallback callback) {
        this.callback = callback;
    }

    @Override
    public MoneyTransferResponse onServiceResponseArrived(MoneyTransferResponse response) {
        // Each arrived response replaces the session key in the MTXBridgeManager singleton and is
        // then returned unchanged.
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        callback.helper.requestMoneyTransferRecords(callback.listener);
    }
}
