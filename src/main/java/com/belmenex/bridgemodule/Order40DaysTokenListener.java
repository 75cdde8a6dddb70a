/*
 * Post-processes an order list response for Order40DaysCallback. onServiceResponseArrived turns
 * the raw header strings into a key-value map on the object, then stores the result's session key
 * in the MTXBridgeManager singleton and returns the same object. resend repeats
 * request40DaysOrderList with the callback's listener.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;

import java.util.HashMap;

class Order40DaysTokenListener implements BridgeTokenAwareInnerListener<MTXBridgeOrderList, MTXBridgeOrderList>
{
    final Order40DaysCallback callback;


    Order40DaysTokenListener(Order40DaysCallback callback)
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
                // split drops trailing empty parts, so "Key:" gives one part and is skipped, while
                // "A:B:C" keeps key A with value B and loses C.
                String[] splitHeader = header.split(":");
                if (splitHeader.length > 1)
                {
                    headers.put(splitHeader[0], splitHeader[1]);
                }
            }
            object.setHashMapHeaders(headers);
        }

        MTXBridgeManager.getInstance().setSessionKey(object.getResult().getSessionKey());
        return object;
    }


    @Override
    public void resend()
    {
        Order40DaysCallback callback = this.callback;
        callback.helper.request40DaysOrderList(callback.listener);
    }

}
