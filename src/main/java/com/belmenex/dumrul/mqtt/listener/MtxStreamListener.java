/*
 * Callback that receives each protobuf message with its topic and snapshot flag.
 */
package com.belmenex.dumrul.mqtt.listener;

import com.google.protobuf.MessageLite;

public interface MtxStreamListener {
    void onMessageArrived(String topic, boolean isSnapshot, MessageLite messageLite);
}
