/*
 * Receives the response of the asynchronous LoginRequests.refreshToken call. Failures go to
 * ResponseHelper.handleError, and responses go to ResponseHelper.handleResponse with a new
 * RefreshTokenListener.
 */
package com.belmenex.bridgemodule.requests.login;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RefreshTokenCallback implements Callback<MTXBridgeLoginData>
{
	final LoginRequests requests;
	final MTXBridgeListener listener;
	/**
	 * Decides which stored session RefreshTokenListener updates. It is also passed back to
	 * refreshToken on resend, where the service code is chosen again from current state.
	 */
	final LoginType type;

	RefreshTokenCallback(LoginRequests requests, MTXBridgeListener listener, LoginType type)
	{
		this.requests = requests;
		this.listener = listener;
		this.type = type;
	}

	@Override
	public void onFailure(Call<MTXBridgeLoginData> call, Throwable tr)
	{
		ResponseHelper.handleError(tr, listener);
	}

	@Override
	public void onResponse(Call<MTXBridgeLoginData> call, Response<MTXBridgeLoginData> response)
	{
		ResponseHelper.handleResponse(response, listener, new RefreshTokenListener(this));
	}
}
