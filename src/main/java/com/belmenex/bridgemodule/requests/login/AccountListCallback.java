/*
 * Handles the account-list response sent by LoginRequests.fetchAccountList. Failures go to
 * ResponseHelper.handleError, and responses go to ResponseHelper.handleResponse with a fresh
 * AccountListListener.
 */
package com.belmenex.bridgemodule.requests.login;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AccountListCallback implements Callback<MTXBridgeLoginData>
{
	final LoginRequests requests;
	final MTXBridgeListener listener;
	/**
	 * The flag the request was sent with. AccountListListener reads it to decide whether to swap
	 * balances and to tag each item, and resend passes it back to fetchAccountList.
	 */
	final boolean menkul;

	AccountListCallback(LoginRequests requests, MTXBridgeListener listener, boolean menkul)
	{
		this.requests = requests;
		this.listener = listener;
		this.menkul = menkul;
	}

	@Override
	public void onFailure(Call<MTXBridgeLoginData> call, Throwable tr)
	{
		ResponseHelper.handleError(tr, listener);
	}

	@Override
	public void onResponse(Call<MTXBridgeLoginData> call, Response<MTXBridgeLoginData> response)
	{
		ResponseHelper.handleResponse(response, listener, new AccountListListener(this));
	}
}
