/*
 * Receives the response of the unread-count request, which uses the notification-list service. It
 * keeps the request object, listener and login type so the request can be repeated. Failures go to
 * ResponseHelper.handleError. Responses go to ResponseHelper.handleResponse with an
 * UnreadCountTokenListener, which reduces the list response to a single count.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.NotificationListResponseItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UnreadCountCallback implements Callback<NotificationListResponseItem> {
    final NotificationCenterRequests requests;
    final MTXBridgeListener listener;
    final LoginType type;

    UnreadCountCallback(NotificationCenterRequests requests, MTXBridgeListener listener, LoginType type) {
        this.requests = requests;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onFailure(Call<NotificationListResponseItem> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(Call<NotificationListResponseItem> call, Response<NotificationListResponseItem> response) {
        // The listener here expects an Integer, not the list response, because the token listener
        // converts the result.
        ResponseHelper.handleResponse(response, listener, new UnreadCountTokenListener(this));
    }
}
