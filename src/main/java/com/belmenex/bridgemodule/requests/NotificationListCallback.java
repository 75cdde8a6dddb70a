/*
 * Receives a notification-list response and keeps the login type and optional filter item
 * alongside the listener, so the same list request can be repeated. Failures go to
 * ResponseHelper.handleError. Responses go to ResponseHelper.handleResponse with a
 * NotificationListTokenListener, which parses each item's parameters before the list reaches the
 * caller.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.NotificationItem;
import com.belmenex.bridgemodule.models.response.NotificationListResponseItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationListCallback implements Callback<NotificationListResponseItem> {

    final MTXBridgeListener listener;
    final NotificationCenterRequests requests;
    final LoginType type;
    final NotificationItem item;

    NotificationListCallback(NotificationCenterRequests requests, MTXBridgeListener listener, LoginType type, NotificationItem item) {
        this.requests = requests;
        this.listener = listener;
        this.type = type;
        this.item = item;
    }

    @Override
    public void onFailure(Call<NotificationListResponseItem> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(Call<NotificationListResponseItem> call, Response<NotificationListResponseItem> response) {
        // The token listener reads type, item and listener from this object when it resends.
        ResponseHelper.handleResponse(response, listener, new NotificationListTokenListener(this));
    }
}
