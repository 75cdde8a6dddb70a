/*
 * Holds the "aps" part of a notification, which carries a single alert object. It is Serializable
 * so it can travel inside AnalystNotification.
 */
package com.belmenex.dumrul.rest.models.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Aps implements Serializable {

    @SerializedName("alert")
    @Expose
    private Alert alert;

    /**
     * Assigns the alert through the setter, so the constructor and setAlert store the value the
     * same way.
     */
    public Aps(Alert alert) {
        setAlert(alert);
    }

    public Alert getAlert() {
        return alert;
    }

    public void setAlert(Alert alert) {
        this.alert = alert;
    }
}
