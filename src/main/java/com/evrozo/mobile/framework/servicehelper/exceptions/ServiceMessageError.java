/*
 * Error that pairs a caller-supplied message with the response's HTTP code and message.
 */
package com.evrozo.mobile.framework.servicehelper.exceptions;

import retrofit2.Response;

public class ServiceMessageError extends RequestError {

    public ServiceMessageError(String message, Response response) {
        super(message, response);
    }
}
