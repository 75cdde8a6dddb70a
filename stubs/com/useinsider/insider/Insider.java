/*
 * Stand-in for the Insider engagement SDK (com.useinsider:insider, not served by Maven Central here; it reports to
 * Insider's servers). Keeps the partner name, the current user's attributes and the tagged events in memory and
 * writes them to the log.
 */
package com.useinsider.insider;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

public final class Insider {
    public static final Insider Instance = new Insider();

    private String partnerName;
    private Class<?> splashActivity;
    private final InsiderUser currentUser = new InsiderUser();
    final List<InsiderEvent> events = new ArrayList<>();

    private Insider() {
    }

    public synchronized void init(Application application, String partnerName) {
        this.partnerName = partnerName;
    }

    public synchronized void setSplashActivity(Class<?> splashActivity) {
        this.splashActivity = splashActivity;
    }

    public InsiderUser getCurrentUser() {
        return currentUser;
    }

    public InsiderEvent tagEvent(String name) {
        return new InsiderEvent(this, name);
    }

    public void handleFCMNotification(Context context, RemoteMessage remoteMessage) {
        Log.i("Insider", "push " + remoteMessage.getData());
    }

    public synchronized List<InsiderEvent> getEvents() {
        return new ArrayList<>(events);
    }

    synchronized void record(InsiderEvent event) {
        if (partnerName == null) {
            Log.w("Insider", "event " + event.getName() + " before Insider.init: dropped");
            return;
        }
        events.add(event);
        Log.i("Insider", "event " + event.getName() + " " + event.getParameters());
    }
}
