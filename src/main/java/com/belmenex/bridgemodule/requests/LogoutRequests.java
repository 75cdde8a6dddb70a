/*
 * Ends a HAVUZ or KURUM session on the server and clears it locally. Both public methods go
 * through logout, which fetches that login type's parameter map and URL with the key "5" and
 * enqueues the logout call. On a response, ResponseHelper gets resetSession as the inner listener,
 * which resets the MTXBridgeManager state for that login type and yields true. A failed call also
 * resets the state and reports true.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.helpers.parameter_map.ParameterMapHelpers;
import com.belmenex.bridgemodule.helpers.parameter_map.ReturnType;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.retrofit_interfaces.LogoutRetrofitInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutRequests extends BaseRequests {

    private static LogoutRequests instance;

    private LogoutRequests() {
        super();
    }

    /**
     * The anonymous callback captures loginType and listener, so the reset always targets the same
     * login type that was logged out.
     */
    private void logout(LoginType loginType, MTXBridgeListener<Boolean> listener) {
        ReturnType returnType = ParameterMapHelpers.getLoginParameterMapAndUrl(loginType, "5");
        Callback<BaseResponse> replyCallback = new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                ResponseHelper.handleResponse(response, listener, baseResponse -> resetSession(loginType, baseResponse));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // The local session is cleared and success reported even when the request fails
                MTXBridgeManager.getInstance().reset(loginType);
                listener.onSuccess(true);
            }
        };
        getRetrofitInterface(LogoutRetrofitInterface.class, returnType.getServiceURL())
                .logout(returnType.getParametersMap())
                .enqueue(replyCallback);
    }

    /**
     * Ignores the response body and returns true as the converted result.
     */
    private static Boolean resetSession(LoginType loginType, BaseResponse baseResponse) {
        MTXBridgeManager.getInstance().reset(loginType);
        return true;
    }

    public static LogoutRequests getInstance() {
        if (instance == null)
            instance = new LogoutRequests();
        return instance;
    }

    public void logoutHavuz(MTXBridgeListener<Boolean> listener) {
        logout(LoginType.HAVUZ, listener);
    }

    public void logoutKurum(MTXBridgeListener<Boolean> listener) {
        logout(LoginType.KURUM, listener);
    }
}
