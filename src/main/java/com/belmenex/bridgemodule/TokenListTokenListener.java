/*
 * Stores the session key from a token-list response on the shared MTXBridgeManager instance and
 * returns the response unchanged.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.tokenList.MTXBridgeTokenListResponse;

class TokenListTokenListener implements BridgeTokenAwareInnerListener<MTXBridgeTokenListResponse, MTXBridgeTokenListResponse> {

    final TokenListCallback callback;

    TokenListTokenListener(TokenListCallback callback) {
        this.callback = callback;
    }

    @Override
    public MTXBridgeTokenListResponse onServiceResponseArrived(MTXBridgeTokenListResponse response) {
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        // Repeats requestTokenList with just the original listener, the only value the originating
        // callback holds besides the helper.
        callback.helper.requestTokenList(callback.listener);
    }
}
