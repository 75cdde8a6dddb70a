package com.belmenex.dumrul.mqtt.listener;

public interface UnsubscribeListener {
    void onComplete();
}
