/*
 * Stores the session key returned by the save-user call and returns the response unchanged. Resend
 * calls LoginRequests.saveIngUser again, which rereads the stored user values.
 */
package com.belmenex.bridgemodule.requests.login;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.newuser.UserResult;

class SaveUserListener implements BridgeTokenAwareInnerListener<UserResult, UserResult>
{
	final SaveUserCallback callback;

	SaveUserListener(SaveUserCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public UserResult onServiceResponseArrived(UserResult response)
	{
		// Unlike the refresh listeners, this one stores an empty key as is.
		MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());

		return response;
	}

	@Override
	public void resend()
	{
		callback.requests.saveIngUser(callback.listener);
	}
}
