/*
 * One notification target for an alarm: the channel from SendingType plus message and subject
 * text. Alarm holds a list of these. All fields start null until their setters are called.
 */
package com.belmenex.dumrul.rest.models.alarm;

import java.io.Serializable;

public class Sending implements Serializable {
    private SendingType sendOption;
    private String message;
    private String subject;

    public String getMessage() {
        return message;
    }

    public SendingType getSendOption() {
        return sendOption;
    }

    public String getSubject() {
        return subject;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSendOption(SendingType sendOption) {
        this.sendOption = sendOption;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        // Prints all three fields, so Alarm.toString shows each sending in full through this
        // method.
        return "Sending{" +
                "sendOption=" + sendOption +
                ", message='" + message + '\'' +
                ", subject='" + subject + '\'' +
                '}';
    }
}
