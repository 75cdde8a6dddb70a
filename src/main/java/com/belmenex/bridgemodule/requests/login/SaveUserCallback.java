/*
 * Receives the response of LoginRequests.saveIngUser. Failures go to ResponseHelper.handleError,
 * and responses go to ResponseHelper.handleResponse with a new SaveUserListener.
 */
package com.belmenex.bridgemodule.requests.login;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.newuser.UserResult;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SaveUserCallback implements Callback<UserResult>
{
	/**
	 * Held so SaveUserListener can resend through saveIngUser with the same caller listener.
	 */
	final LoginRequests requests;
	final MTXBridgeListener listener;

	SaveUserCallback(LoginRequests requests, MTXBridgeListener listener)
	{
		this.requests = requests;
		this.listener = listener;
	}

	@Override
	public void onFailure(Call<UserResult> call, Throwable tr)
	{
		ResponseHelper.handleError(tr, listener);
	}

	@Override
	public void onResponse(Call<UserResult> call, Response<UserResult> response)
	{
		ResponseHelper.handleResponse(response, listener, new SaveUserListener(this));
	}
}
