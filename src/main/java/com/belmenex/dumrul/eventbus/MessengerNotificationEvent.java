package com.belmenex.dumrul.eventbus;

/**
 * Posted for a messenger ALERT message: its code, subject and content as sent.
 */
public class MessengerNotificationEvent {

    private final String code;
    private final String subject;
    private final String content;

    public MessengerNotificationEvent(String code, String subject, String content) {
        this.code = code;
        this.subject = subject;
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }
}
