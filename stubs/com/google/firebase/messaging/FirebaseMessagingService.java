/*
 * Stand-in for Firebase's messaging service base (com.google.firebase:firebase-messaging, not served by Maven
 * Central here). The app's service overrides these two callbacks; with no push server nothing calls them but a test.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
