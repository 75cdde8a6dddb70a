/*
 * Applies an SMS login response. It stores the OTP as the password, then lets
 * LoginRequests.applyLoginData store session and account state for the login type.
 */
package com.belmenex.bridgemodule.requests.login;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

class LoginWithSmsListener implements BridgeTokenAwareInnerListener<MTXBridgeLoginData, MTXBridgeLoginData>
{
	final LoginWithSmsCallback callback;

	LoginWithSmsListener(LoginWithSmsCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public MTXBridgeLoginData onServiceResponseArrived(MTXBridgeLoginData response)
	{
		// Stored before applyLoginData, and later read by LoginRequests.saveIngUser as the
		// Password field.
		MTXBridgeManager.getInstance().setPassWord(callback.otp);
		callback.requests.applyLoginData(callback.type, response);

		return response;
	}

	@Override
	public void resend()
	{
		// Passes every saved argument back unchanged.
		callback.requests.loginWithSms(callback.type, callback.otp, callback.smsAction, callback.filter,
				callback.zipCode, callback.devicePairToken, callback.sessionKey, callback.listener);
	}
}
