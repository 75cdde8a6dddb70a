/*
 * Receives the response of LoginRequests.ingNonSecureToken. Failures go to
 * ResponseHelper.handleError, and responses go to ResponseHelper.handleResponse with a new
 * NonSecureTokenListener.
 */
package com.belmenex.bridgemodule.requests.login;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NonSecureTokenCallback implements Callback<MTXBridgeLoginData>
{
	/**
	 * Held so NonSecureTokenListener can resend through ingNonSecureToken with the same caller
	 * listener.
	 */
	final LoginRequests requests;
	final MTXBridgeListener listener;

	NonSecureTokenCallback(LoginRequests requests, MTXBridgeListener listener)
	{
		this.requests = requests;
		this.listener = listener;
	}

	@Override
	public void onFailure(Call<MTXBridgeLoginData> call, Throwable tr)
	{
		ResponseHelper.handleError(tr, listener);
	}

	@Override
	public void onResponse(Call<MTXBridgeLoginData> call, Response<MTXBridgeLoginData> response)
	{
		// A new listener is made for each response; it holds no state beyond this callback.
		ResponseHelper.handleResponse(response, listener, new NonSecureTokenListener(this));
	}
}
