/*
 * Changes a password through a single shared instance. It takes the parameter map and URL for the
 * given login type with code CP, adds the new and current passwords and a fixed ExchangeID, then
 * enqueues the call with a ChangePasswordCallback that carries every argument for a later update
 * or resend.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.MTXBridgeParameters;
import com.belmenex.bridgemodule.helpers.parameter_map.ParameterMapHelpers;
import com.belmenex.bridgemodule.helpers.parameter_map.ReturnType;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.retrofit_interfaces.ChangePasswordRetrofitInterface;

public class ChangePasswordRequests extends BaseRequests {

    private static ChangePasswordRequests instance;

    private ChangePasswordRequests() {
    }

    public static ChangePasswordRequests getInstance() {
        if (instance == null)
            instance = new ChangePasswordRequests();
        return instance;
    }

    public void changeCompanyPassword(String currentPassword, String newPassword, LoginType loginType, MTXBridgeListener<BaseResponse> listener) {
        // Unlike the agreement requests, the login type comes from the caller rather than being
        // fixed to KURUM.
        ReturnType loginParameterAndUrl = ParameterMapHelpers.getLoginParameterMapAndUrl(loginType, "CP");
        loginParameterAndUrl.getParametersMap().put(MTXBridgeParameters.NewPassword, newPassword);
        loginParameterAndUrl.getParametersMap().put("Password", currentPassword);

        loginParameterAndUrl.getParametersMap().put("ExchangeID", "4");

        // The callback keeps both passwords and the login type, so the success path can store the
        // new password under the right login.
        ChangePasswordCallback callback = new ChangePasswordCallback(this, listener, currentPassword, newPassword, loginType);
        getRetrofitInterface(ChangePasswordRetrofitInterface.class, loginParameterAndUrl.getServiceURL()).changePassword(loginParameterAndUrl.getParametersMap()).enqueue(callback);
    }

}
