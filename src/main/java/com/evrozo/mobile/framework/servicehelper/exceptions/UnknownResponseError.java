/*
 * Error for a non-successful status code that has no subtype of its own.
 */
package com.evrozo.mobile.framework.servicehelper.exceptions;

import retrofit2.Response;

public class UnknownResponseError extends RequestError {
    public UnknownResponseError(Response response) {
        super(response);
    }
}
