/*
 * Receives the Retrofit result of a setting delete and forwards it to ResponseHelper. Failures go
 * to handleError; responses go to handleResponse with a DeleteSettingTokenListener. The login type
 * and the item are kept so that listener can pick the matching session key and resend the same
 * delete.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.settings.SettingItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteSettingCallback implements Callback<BaseResponse> {
    final DefaultUserSettingRequests requests;
    final MTXBridgeListener listener;
    /**
     * HAVUZ or KURUM; this decides which stored session key the reply updates.
     */
    final LoginType type;
    /**
     * The same item is sent again on resend, so its code, key and value are repeated as they were.
     */
    final SettingItem item;

    DeleteSettingCallback(DefaultUserSettingRequests requests, MTXBridgeListener listener, LoginType type, SettingItem item) {
        this.requests = requests;
        this.listener = listener;
        this.type = type;
        this.item = item;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        ResponseHelper.handleResponse(response, listener, new DeleteSettingTokenListener(this));
    }
}
