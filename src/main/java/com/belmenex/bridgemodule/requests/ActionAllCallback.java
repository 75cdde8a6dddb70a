/*
 * Receives the result of a request that applies one notification action to all notifications at
 * once. It keeps the request object, listener, login type and action so the request can be rebuilt
 * later. Failures go to ResponseHelper.handleError, and received responses go to
 * ResponseHelper.handleResponse together with an ActionAllTokenListener bound to this callback.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.enums.EnumNotificationAction;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ActionAllCallback implements Callback<BaseResponse> {
    final NotificationCenterRequests requests;
    final MTXBridgeListener listener;
    final LoginType type;
    final EnumNotificationAction action;

    ActionAllCallback(NotificationCenterRequests requests, MTXBridgeListener listener, LoginType type, EnumNotificationAction action) {
        this.requests = requests;
        this.listener = listener;
        this.type = type;
        this.action = action;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // A new ActionAllTokenListener is made for each response and reads these fields back
        // through its parent reference.
        ResponseHelper.handleResponse(response, listener, new ActionAllTokenListener(this));
    }
}
