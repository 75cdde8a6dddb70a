package com.belmenex.dumrul.rest.models.trading;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wraps a single Top object under the "top" key. Without that key getTop() returns null.
 */
public class Sums implements Serializable {

    @SerializedName("top")
    private Top top;

    public Top getTop() {
        return top;
    }
}
