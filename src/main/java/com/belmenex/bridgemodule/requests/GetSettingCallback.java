/*
 * Receives the reply to a single-setting lookup and forwards it to ResponseHelper. Failures go to
 * handleError; responses go to handleResponse with a GetSettingTokenListener. The login type, code
 * and key are kept so the listener can choose the session key and repeat the lookup.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.settings.DefaultUserSettingResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetSettingCallback implements Callback<DefaultUserSettingResponse> {
    final DefaultUserSettingRequests requests;
    final MTXBridgeListener listener;
    final LoginType type;
    final String code;
    final String key;

    GetSettingCallback(DefaultUserSettingRequests requests, MTXBridgeListener listener, LoginType type, String code, String key) {
        this.requests = requests;
        this.listener = listener;
        this.type = type;
        this.code = code;
        this.key = key;
    }

    @Override
    public void onFailure(Call<DefaultUserSettingResponse> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(Call<DefaultUserSettingResponse> call, Response<DefaultUserSettingResponse> response) {
        // The raw Retrofit response is passed along so that a NoSettingsFoundError can be built
        // from it if the returned list is empty.
        ResponseHelper.handleResponse(response, listener, new GetSettingTokenListener(this, response));
    }
}
