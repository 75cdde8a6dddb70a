/*
 * Receives the result of the consent-update call sent by LoginRequests.acceptRiskForm. Failures go
 * to ResponseHelper.handleError, and responses go to ResponseHelper.handleResponse together with a
 * new AcceptRiskFormListener.
 */
package com.belmenex.bridgemodule.requests.login;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AcceptRiskFormCallback implements Callback<BaseResponse>
{
	/**
	 * Kept so the inner listener's resend can call acceptRiskForm again with the same caller
	 * listener.
	 */
	final LoginRequests requests;
	final MTXBridgeListener listener;

	AcceptRiskFormCallback(LoginRequests requests, MTXBridgeListener listener)
	{
		this.requests = requests;
		this.listener = listener;
	}

	@Override
	public void onFailure(Call<BaseResponse> call, Throwable tr)
	{
		ResponseHelper.handleError(tr, listener);
	}

	@Override
	public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response)
	{
		ResponseHelper.handleResponse(response, listener, new AcceptRiskFormListener(this));
	}
}
