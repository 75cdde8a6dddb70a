/*
 * Receives the response of LoginRequests.loginWithSms and keeps a copy of every argument that
 * built it. This lets LoginWithSmsListener apply the result and resend the exact same request.
 * Failures go to ResponseHelper.handleError; responses go to ResponseHelper.handleResponse with a
 * new LoginWithSmsListener.
 */
package com.belmenex.bridgemodule.requests.login;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginWithSmsCallback implements Callback<MTXBridgeLoginData>
{
	final LoginRequests requests;
	final MTXBridgeListener listener;
	final LoginType type;
	/**
	 * The OTP that was sent; LoginWithSmsListener stores it as the password after a successful
	 * response.
	 */
	final String otp;
	final String smsAction;
	final String filter;
	final String zipCode;
	final String devicePairToken;
	/**
	 * These optional values may be null or empty; loginWithSms skips them again on resend.
	 */
	final String sessionKey;

	LoginWithSmsCallback(LoginRequests requests, MTXBridgeListener listener, LoginType type, String otp,
						 String smsAction, String filter, String zipCode, String devicePairToken, String sessionKey)
	{
		this.requests = requests;
		this.listener = listener;
		this.type = type;
		this.otp = otp;
		this.smsAction = smsAction;
		this.filter = filter;
		this.zipCode = zipCode;
		this.devicePairToken = devicePairToken;
		this.sessionKey = sessionKey;
	}

	@Override
	public void onFailure(Call<MTXBridgeLoginData> call, Throwable tr)
	{
		ResponseHelper.handleError(tr, listener);
	}

	@Override
	public void onResponse(Call<MTXBridgeLoginData> call, Response<MTXBridgeLoginData> response)
	{
		ResponseHelper.handleResponse(response, listener, new LoginWithSmsListener(this));
	}
}
