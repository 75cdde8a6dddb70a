/*
 * Turns a service response object into the result type a listener expects.
 */
package com.belmenex.bridgemodule.data;

public interface BridgeInnerListener<ServiceResponse, ListenerResponse>
{
    ListenerResponse onServiceResponseArrived(ServiceResponse responseObject);
}
