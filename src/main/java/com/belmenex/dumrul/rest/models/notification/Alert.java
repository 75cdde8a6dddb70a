/*
 * Holds the title and body of the "aps.alert" object. Gson maps the fields by the names in
 * @SerializedName, and the constructor builds an Alert directly.
 */
package com.belmenex.dumrul.rest.models.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Title and body of the "aps.alert" object.
 */
public class Alert implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("body")
    @Expose
    private String body;

    public Alert(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
