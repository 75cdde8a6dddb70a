/*
 * Applies a token-refresh response to either the HAVUZ session or the main session in
 * MTXBridgeManager, chosen by the callback's login type, and returns the response unchanged.
 * LoginRequests.refreshTokenSyncronous repeats the same steps, so the two have to stay in step.
 */
package com.belmenex.bridgemodule.requests.login;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

class RefreshTokenListener implements BridgeTokenAwareInnerListener<MTXBridgeLoginData, MTXBridgeLoginData>
{
	final RefreshTokenCallback callback;

	RefreshTokenListener(RefreshTokenCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public MTXBridgeLoginData onServiceResponseArrived(MTXBridgeLoginData response)
	{
		if(callback.type == LoginType.HAVUZ)
		{
			// An empty session key leaves the stored one in place.
			if(response.getResult().getSessionKey().length() > 0)
			{
				MTXBridgeManager.getInstance().setHavuzSessionKey(response.getResult().getSessionKey());
			}

			// The first refresh stores the whole response as login data. Once data exists, only
			// the market data token and license list are copied in, so the account lists and other
			// fields from the full login are kept.
			if(MTXBridgeManager.getInstance().getHavuzLoginData() == null)
			{
				MTXBridgeManager.getInstance().setHavuzLoginData(response);
			}
			else
			{
				MTXBridgeManager.getInstance().setHavuzMarketDataToken(response.getMarketDataToken());
				MTXBridgeManager.getInstance().getHavuzLoginData().setMarketDataToken(response.getMarketDataToken());
				MTXBridgeManager.getInstance().getHavuzLoginData().setLicenseList(response.getLicenseList());
			}
		}
		else
		{
			if(response.getResult().getSessionKey().length() > 0)
			{
				MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
			}

			if(MTXBridgeManager.getInstance().getLoginData() == null)
			{
				MTXBridgeManager.getInstance().setLoginData(response);
			}
			else
			{
				MTXBridgeManager.getInstance().setKurumMarketDataToken(response.getMarketDataToken());
				MTXBridgeManager.getInstance().getLoginData().setMarketDataToken(response.getMarketDataToken());
				MTXBridgeManager.getInstance().getLoginData().setLicenseList(response.getLicenseList());
			}
		}

		return response;
	}

	@Override
	public void resend()
	{
		callback.requests.refreshToken(callback.type, callback.listener);
	}
}
