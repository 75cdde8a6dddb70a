/*
 * Callback with two outcomes: received message content, or a timeout.
 */
package com.evrozo.mobile.framework.infrastructure.receiver.sms;

public interface OtpReceivedInterface {
    void onOtpReceived(String smsContent);

    void onOtpTimeout();
}
