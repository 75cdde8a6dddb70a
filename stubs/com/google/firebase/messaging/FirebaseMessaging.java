/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served by Maven Central here;
 * it needs Google's push servers). The registration token is made on this device and kept for the process; as the
 * library does when it gets a new token, the first use hands it to the app's messaging service (the service that
 * handles "com.google.firebase.MESSAGING_EVENT") by starting it with "com.google.firebase.messaging.NEW_TOKEN". Topic
 * subscriptions are kept in memory. Tasks are the served play-services-tasks ones.
 */
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString().replace("-", "");
    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    /** The app's messaging service started with this action; null when the app has none. */
    static Intent serviceIntent(Context context, String action) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        if (services.isEmpty()) {
            return null;
        }
        return new Intent(action).setComponent(new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name));
    }

    /** The application, as the library has it from its init provider. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
            Context context = application();
            Intent newToken = context == null ? null : serviceIntent(context, FirebaseMessagingService.ACTION_NEW_TOKEN);
            if (newToken != null) {
                context.startService(newToken.putExtra("token", instance.token));
            }
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public synchronized Set<String> getTopics() {
        return new LinkedHashSet<>(topics);
    }
}
