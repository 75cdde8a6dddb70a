/*
 * Holds the fixed user name, password and URL of a token request in final fields, set once in the
 * constructor and read back through getters.
 */
package com.belmenex.dumrul.rest.models;

/**
 * User name, password and URL of a token request.
 */
public class TokenRequest {

    private final String userName;
    private final String userPass;
    private final String url;

    public TokenRequest(String userName, String userPass, String url) {
        this.userName = userName;
        this.userPass = userPass;
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPass() {
        return userPass;
    }

    public String getUrl() {
        return url;
    }
}
