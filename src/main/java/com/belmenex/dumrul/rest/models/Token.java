package com.belmenex.dumrul.rest.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the token service's answer.
 */
public class Token {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
