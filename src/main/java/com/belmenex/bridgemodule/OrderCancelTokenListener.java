/*
 * Stores the session key from an order-cancel response and returns the response as is.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

class OrderCancelTokenListener implements BridgeTokenAwareInnerListener<MTXBridgeOrderResponseData, MTXBridgeOrderResponseData> {

    final OrderCancelCallback callback;

    OrderCancelTokenListener(OrderCancelCallback callback) {
        this.callback = callback;
    }

    @Override
    public MTXBridgeOrderResponseData onServiceResponseArrived(MTXBridgeOrderResponseData response) {
        MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void resend() {
        // Repeats the cancellation through the originating callback's helper with the same order
        // id, order item and listener, so the retry targets the same order.
        callback.helper.requestOrderCancelProcess(callback.orderId, callback.orderItem, callback.listener);
    }
}
