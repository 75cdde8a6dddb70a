/*
 * Stand-in for Firebase's RemoteMessage (com.google.firebase:firebase-messaging, not served here): a push message
 * made from the fields it arrives with. Fields "gcm.notification.*" (or "gcm.n.*") make up its notification, those
 * of "google.*" and "gcm.*" are the transport's, the others are its data.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        boolean hasNotification = false;
        for (String key : bundle.keySet()) {
            hasNotification |= key.startsWith("gcm.notification.") || key.startsWith("gcm.n.");
            if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                    && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, bundle.getString(key));
            }
        }
        String body = bundle.containsKey("gcm.notification.body") ? bundle.getString("gcm.notification.body") : bundle.getString("gcm.n.body");
        notification = hasNotification ? new Notification(body) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
