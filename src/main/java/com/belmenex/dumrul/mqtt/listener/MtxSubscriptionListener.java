/*
 * Stream listener that also hears when a topic subscription succeeds.
 */
package com.belmenex.dumrul.mqtt.listener;

public interface MtxSubscriptionListener extends MtxStreamListener {
    void onSubscriptionSuccess(String topicName);
}
