/*
 * Wraps a single Notification under the "notification" key. Gson uses the annotations to read and
 * write it, and the constructor builds the wrapper directly.
 */
package com.belmenex.dumrul.rest.models.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the "notification" object of the "message" payload.
 */
public class Message implements Serializable {

    @SerializedName("notification")
    @Expose
    private Notification notification;

    public Message(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }
}
