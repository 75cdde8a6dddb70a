/*
 * Prepares a notification-list response before it reaches the caller. It stores the returned
 * session key, turns each item's Parameters text into a NotificationModel attached to that item,
 * and returns the same response object. Its resend method repeats getNotifications with the
 * original login type, filter item and listener.
 */
package com.belmenex.bridgemodule.requests;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.deserializers.NotificationActionDeserializer;
import com.belmenex.bridgemodule.data.deserializers.OrderSideDeserializer;
import com.belmenex.bridgemodule.models.response.NotificationItem;
import com.belmenex.bridgemodule.models.response.NotificationListResponseItem;
import com.belmenex.bridgemodule.models.response.notification.NotificationAction;
import com.belmenex.bridgemodule.models.response.notification.NotificationModel;
import com.belmenex.bridgemodule.models.response.notification.OrderSide;

class NotificationListTokenListener implements BridgeTokenAwareInnerListener<NotificationListResponseItem, NotificationListResponseItem> {
    final NotificationListCallback parent;

    NotificationListTokenListener(NotificationListCallback parent) {
        this.parent = parent;
    }

    @Override
    public NotificationListResponseItem onServiceResponseArrived(NotificationListResponseItem value) {
        MTXBridgeManager.getInstance().setSessionKey(value.getResult().getSessionKey());
        // Items are changed in place, so the caller sees the parsed models on the returned value;
        // an empty list leaves the response unchanged apart from the session key.
        for (NotificationItem item : value.getNotificationItems()) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(NotificationAction.class, new NotificationActionDeserializer());
            gsonBuilder.registerTypeAdapter(OrderSide.class, new OrderSideDeserializer());
            Gson customGson = gsonBuilder.create();
            // Every backslash is removed before parsing, so text such as {\"Symbol\":\"X\"}
            // becomes {"Symbol":"X"}. The registered adapters take over the NotificationAction and
            // OrderSide fields.
            NotificationModel notificationModel = customGson.fromJson(item.getParameters().replace("\\", ""), NotificationModel.class);
            item.setNotificationModel(notificationModel);
        }
        return value;
    }

    @Override
    public void resend() {
        parent.requests.getNotifications(parent.type, parent.item, parent.listener);
    }
}
