/*
 * Stores the session key from an order response on MTXBridgeManager and returns that response
 * unchanged.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

class NewOrderTokenListener implements BridgeTokenAwareInnerListener<MTXBridgeOrderResponseData, MTXBridgeOrderResponseData> {

    final NewOrderCallback callback;

    NewOrderTokenListener(NewOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public MTXBridgeOrderResponseData onServiceResponseArrived(MTXBridgeOrderResponseData response) {
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        // Resubmits the new order with the same order item object and listener held by the
        // originating callback.
        callback.helper.requestNewOrderProcess(callback.orderItem, callback.listener);
    }
}
