/*
 * Post-processes an order list response for OrderListCallback. When headers are present, they are
 * split into a map on the object; then the result's session key is copied into the
 * MTXBridgeManager singleton and the object is returned. resend repeats requestOrderList with the
 * callback's account number, order ids, start and end dates and listener.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;

import java.util.HashMap;

class OrderListTokenListener implements BridgeTokenAwareInnerListener<MTXBridgeOrderList, MTXBridgeOrderList>
{
    final OrderListCallback callback;

    OrderListTokenListener(OrderListCallback callback)
    {
        this.callback = callback;
    }


    @Override
    public MTXBridgeOrderList onServiceResponseArrived(MTXBridgeOrderList object)
    {
        // Convert headers into hash map to access easily.
        if (object.getHeaders() != null && object.getHeaders().size() > 0)
        {
            HashMap<String, String> headers = new HashMap<>();
            for (String header : object.getHeaders())
            {
                String[] splitHeader = header.split(":");
                if (splitHeader.length > 1)
                {
                    headers.put(splitHeader[0], splitHeader[1]);
                }
            }
            // Duplicate keys keep the last value seen, and a value keeps any leading space, so
            // "Name: x" maps Name to " x".
            object.setHashMapHeaders(headers);
        }

        MTXBridgeManager.getInstance().setSessionKey(object.getResult().getSessionKey());
        return object;
    }


    @Override
    public void resend()
    {
        OrderListCallback callback = this.callback;
        callback.helper.requestOrderList(callback.accountNo, callback.orderIds, callback.startDate, callback.endDate, callback.listener);
    }

}
