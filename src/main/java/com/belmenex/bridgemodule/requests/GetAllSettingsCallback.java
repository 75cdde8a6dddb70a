/*
 * Receives the reply to a request for all settings and forwards it to ResponseHelper. Failures go
 * to handleError; responses go to handleResponse with a GetAllSettingsTokenListener. The login
 * type and the optional code are kept so the listener can choose the matching session key and
 * repeat the same query.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.settings.DefaultUserSettingResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetAllSettingsCallback implements Callback<DefaultUserSettingResponse> {
    final DefaultUserSettingRequests requests;
    final MTXBridgeListener listener;
    final LoginType type;
    /**
     * Null or empty when getAllSettings sent the request without a Code filter. resend passes this
     * value back unchanged, so the repeated query is unfiltered as well.
     */
    final String code;

    GetAllSettingsCallback(DefaultUserSettingRequests requests, MTXBridgeListener listener, LoginType type, String code) {
        this.requests = requests;
        this.listener = listener;
        this.type = type;
        this.code = code;
    }

    @Override
    public void onFailure(Call<DefaultUserSettingResponse> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(Call<DefaultUserSettingResponse> call, Response<DefaultUserSettingResponse> response) {
        ResponseHelper.handleResponse(response, listener, new GetAllSettingsTokenListener(this));
    }
}
