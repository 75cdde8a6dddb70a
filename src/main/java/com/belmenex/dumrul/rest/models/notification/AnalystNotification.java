/*
 * Wraps a push notification payload that Gson reads from the JSON keys "aps", "data" and
 * "message". It is Serializable, so it can be passed whole in a Bundle or Intent extra. The three
 * nested objects are exposed through plain getters and setters.
 */
package com.belmenex.dumrul.rest.models.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnalystNotification implements Serializable {

    @SerializedName("aps")
    @Expose
    private Aps aps;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("message")
    @Expose
    private Message message;

    public Aps getAps() {
        return aps;
    }

    public void setAps(Aps aps) {
        this.aps = aps;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
