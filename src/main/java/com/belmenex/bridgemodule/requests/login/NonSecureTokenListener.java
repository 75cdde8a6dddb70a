/*
 * Stores the session key from a non-secure-token response and returns the response unchanged;
 * resend reissues LoginRequests.ingNonSecureToken.
 */
package com.belmenex.bridgemodule.requests.login;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

class NonSecureTokenListener implements BridgeTokenAwareInnerListener<MTXBridgeLoginData, MTXBridgeLoginData>
{
	final NonSecureTokenCallback callback;

	NonSecureTokenListener(NonSecureTokenCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public MTXBridgeLoginData onServiceResponseArrived(MTXBridgeLoginData loginData)
	{
		String tmpSessionKey = loginData.getResult().getSessionKey();

		// An empty key leaves the previously stored key in place instead of clearing it. The
		// result object must be non-null, since getSessionKey is read from it.
		if(!tmpSessionKey.isEmpty())
		{
			MTXBridgeManager.getInstance().setSessionKey(tmpSessionKey, true);
		}

		return loginData;
	}

	@Override
	public void resend()
	{
		callback.requests.ingNonSecureToken(callback.listener);
	}

}
