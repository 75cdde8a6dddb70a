/*
 * Post-processes a position list response for PositionListCallback before it is handed on.
 * onServiceResponseArrived first splits each item's net quantity into separate short and long
 * amounts. It then turns the raw header strings into a map on the object, and finally stores the
 * result's session key in the MTXBridgeManager singleton. resend repeats requestPositionList with
 * the callback's account number, exchange, symbol, currency and listener.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;

import java.util.HashMap;

class PositionListTokenListener implements BridgeTokenAwareInnerListener<MTXBridgePositionList, MTXBridgePositionList>
{
    final PositionListCallback callback;


    PositionListTokenListener(PositionListCallback callback)
    {
        this.callback = callback;
    }


    @Override
    public MTXBridgePositionList onServiceResponseArrived(MTXBridgePositionList object)
    {
        // A net quantity of -5 gives short 5 and long 0, a net quantity of 3 gives short 0 and
        // long 3, and 0 leaves both at 0. A null item list throws here, before the headers or
        // session key are handled.
        for (MTXBridgePositionItem positionItem : object.getPositionItem())
        {
            // Update PositionItems sell-buy amounts.
            positionItem.setQtyShort(positionItem.getQtyNet() < 0 ? -positionItem.getQtyNet() : 0);
            positionItem.setQtyLong(positionItem.getQtyNet() > 0 ? positionItem.getQtyNet() : 0);
        }

        // Convert headers into hash map to access easily.
        if (object.getHeaders() != null && object.getHeaders().size() > 0)
        {
            HashMap<String, String> headers = new HashMap<>();
            for (String header : object.getHeaders())
            {
                String[] splitHeader = header.split(":");
                // A header without a colon, or with nothing after it, yields one part and is left
                // out of the map.
                if (splitHeader.length > 1)
                {
                    headers.put(splitHeader[0], splitHeader[1]);
                }
            }
            object.setHashMapHeaders(headers);
        }

        // Save session key to updated received one from server.
        MTXBridgeManager.getInstance().setSessionKey(object.getResult().getSessionKey());

        return object;
    }


    @Override
    public void resend()
    {
        callback.helper.requestPositionList(callback.accountNo, callback.exchange, callback.symbol, callback.currency, callback.listener);
    }

}
