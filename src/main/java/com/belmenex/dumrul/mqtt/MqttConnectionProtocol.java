/*
 * Maps each constant to the URI scheme string, "ws", "wss" or "tcp", that getProtocol returns.
 */
package com.belmenex.dumrul.mqtt;

/**
 * MQTT bağlantı protokolleri için enum sınıfı.
 */
public enum MqttConnectionProtocol {
    WEB_SOCKET("ws"),

    WEB_SECURE_SOCKET("wss"),

    TCP("tcp");

    private String protocol;

    MqttConnectionProtocol(String connectionProtocol) {
        this.protocol = connectionProtocol;
    }

    public String getProtocol() {
        return protocol;
    }

}
