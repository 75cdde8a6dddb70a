/*
 * Post-processes suggestion responses: the session key from the result is written to
 * MTXBridgeManager and the body is returned as is, while resend calls getSuggestions again with
 * the stored login type and listener.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.suggestion.SuggestionResponseItem;

class SuggestionSessionListener implements BridgeTokenAwareInnerListener<SuggestionResponseItem, SuggestionResponseItem> {

    final SuggestionCallback callback;

    SuggestionSessionListener(SuggestionCallback callback) {
        this.callback = callback;
    }

    @Override
    public SuggestionResponseItem onServiceResponseArrived(SuggestionResponseItem response) {
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        // The replay builds a new SuggestionCallback, so ExchangeID is again fixed at "4".
        callback.requests.getSuggestions(callback.type, callback.listener);
    }
}
