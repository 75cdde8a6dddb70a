package com.evrozo.osmanli.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrera.internal.mtxutil.NetworkUtils;
import com.evrozo.osmanli.event.NetworkDisconnectEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by DefaultApplication for connectivity changes. When the change leaves no network,
 * the visible BaseActivity is told through a NetworkDisconnectEvent and shows its no-internet
 * dialog.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            EventBus.getDefault().post(new NetworkDisconnectEvent());
        }
    }
}
