/*
 * Post-processes an accepted risk-form response by storing its session key in MTXBridgeManager. It
 * can also reissue the request through the owning callback's LoginRequests and listener.
 */
package com.belmenex.bridgemodule.requests.login;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.BaseResponse;

class AcceptRiskFormListener implements BridgeTokenAwareInnerListener<BaseResponse, BaseResponse>
{
	final AcceptRiskFormCallback callback;

	AcceptRiskFormListener(AcceptRiskFormCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public BaseResponse onServiceResponseArrived(BaseResponse response)
	{
		// Replaces the stored session key, so later requests that read getSessionKey use the key
		// this call returned.
		MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());

		return response;
	}

	@Override
	public void resend()
	{
		callback.requests.acceptRiskForm(callback.listener);
	}
}
