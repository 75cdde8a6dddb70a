/*
 * A checked exception that pairs an error message with the HTTP status code the server returned.
 */
package com.belmenex.dumrul.rest.models.exception;

public class ServerException extends Exception {

    private int httpResponseCode;

    public ServerException(int httpResponseCode, String message) {
        super(message);
        this.httpResponseCode = httpResponseCode;
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }
}
