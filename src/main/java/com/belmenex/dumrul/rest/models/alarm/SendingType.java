/*
 * Notification channels, each carrying a fixed URI-style prefix string as its service key.
 */
package com.belmenex.dumrul.rest.models.alarm;

public enum SendingType {

    MAIL("mailto:"),
    MQTT("mqtt:mqtt"),
    TRADER("trader:trader"),
    PUSH("push://bridge?action=");

    private String serviceKey;

    SendingType(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    @Override
    public String toString() {
        // Appends super.toString, which for an enum is the constant name. MAIL therefore prints as
        // SendingType{serviceKey='mailto:'} MAIL.
        return "SendingType{" +
                "serviceKey='" + serviceKey + '\'' +
                "} " + super.toString();
    }
}
