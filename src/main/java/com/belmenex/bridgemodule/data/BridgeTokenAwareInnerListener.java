/*
 * Inner listener that also declares resend(), with no arguments or result.
 */
package com.belmenex.bridgemodule.data;

public interface BridgeTokenAwareInnerListener<ServiceResponse, ListenerResponse> extends BridgeInnerListener<ServiceResponse, ListenerResponse>
{

    public void resend();
}
