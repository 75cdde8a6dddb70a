/*
 * Base checked exception for request failures. It holds the HTTP status code, the status message
 * and the Response when there is one. The response-based constructors read code() and message() at
 * once, so the response must not be null.
 */
package com.evrozo.mobile.framework.servicehelper.exceptions;

import retrofit2.Response;

public abstract class RequestError extends Exception {
    private int httpResponseCode;
    private String httpResponseMessage;
    protected Response response;

    public RequestError(Response response) {
        super();
        this.httpResponseCode = response.code();
        this.httpResponseMessage = response.message();
        this.response = response;
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    public String getHttpResponseMessage() {
        return httpResponseMessage;
    }

    public Response getResponse() {
        return response;
    }

    public RequestError(Throwable cause) {
        super(cause);
        // -1000 marks an error with no HTTP response. Here response stays null, and the message is
        // the cause's message, which may itself be null.
        this.httpResponseCode = -1000;
        this.httpResponseMessage = cause.getMessage();
    }

    public RequestError(Throwable cause, Response response) {
        super(cause);
        this.response = response;
        this.httpResponseCode = response.code();
        this.httpResponseMessage = response.message();
    }

    public RequestError(String message, Response response) {
        super(message);
        this.response = response;
        this.httpResponseCode = response.code();
        this.httpResponseMessage = response.message();
    }
}
