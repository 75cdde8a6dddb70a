/*
 * Handles a customer representative response for CustomerRepresentativeCallback.
 * onServiceResponseArrived copies the result's session key into the MTXBridgeManager singleton and
 * returns the object as it came. resend repeats requestCustomerRepresentative through the
 * callback's helper with the same listener.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.customerrepresentative.CustomerRepresentativeResponse;

class CustomerRepresentativeTokenListener implements BridgeTokenAwareInnerListener<CustomerRepresentativeResponse, CustomerRepresentativeResponse>
{
    final CustomerRepresentativeCallback callback;

    CustomerRepresentativeTokenListener(CustomerRepresentativeCallback callback)
    {
        this.callback = callback;
    }


    @Override
    public CustomerRepresentativeResponse onServiceResponseArrived(CustomerRepresentativeResponse object)
    {
        MTXBridgeManager.getInstance().setSessionKey(object.getResult().getSessionKey());
        return object;
    }


    @Override
    public void resend()
    {
        callback.helper.requestCustomerRepresentative(callback.listener);
    }

}
