/*
 * Turns bursts of system broadcasts into one delayed connectivity check. onReceive schedules the
 * shared NetworkCheckTask to run one second later, unless it is already pending. The task reports
 * the result to the listener and, when offline, posts NoNetworkAvailableEvent on the default
 * EventBus.
 */
package com.evrozo.mobile.framework.networkchecker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.evrozo.mobile.framework.util.NetworkUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private final NetworkCheckTask task;

    @Inject
    public NetworkChangeReceiver(NetworkUtils networkUtils) {
        this.task = new NetworkCheckTask(networkUtils);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!task.isPending()) {
            task.setPending(true);
            // new Handler() binds to the calling thread's Looper, so the task runs on the thread
            // that received the broadcast.
            Handler handler = new Handler();
            handler.postDelayed(this.task, 1000);
        }
    }

    public void setNetworkChangeListener(NetworkChangeListener listener) {
        task.setListener(listener);
    }


    static class NetworkCheckTask implements Runnable {
        private final NetworkUtils networkUtils;
        private NetworkChangeListener listener;
        /**
         * Set by onReceive and cleared by run; broadcasts that arrive in between are ignored.
         */
        private boolean pending = false;


        public NetworkCheckTask(NetworkUtils networkUtils) {
            this.networkUtils = networkUtils;
        }


        public boolean isPending() {
            return pending;
        }

        public void setListener(NetworkChangeListener listener) {
            this.listener = listener;
        }

        public void setPending(boolean pending) {
            this.pending = pending;
        }

        @Override
        public void run() {
            // Cleared before the check, so a broadcast that arrives during run schedules a fresh
            // check.
            pending = false;

            boolean isOnline = networkUtils.checkNetworkConnection();

            // Read once into a local, so the null check and the call use the same reference.
            NetworkChangeListener listener = this.listener;
            if (listener != null) {
                listener.onNetworkChange(isOnline);
            }

            if (!isOnline) {
                EventBus.getDefault().post(new NoNetworkAvailableEvent());
            }
        }
    }
}
