/*
 * Fallback error, built either from a response or from a thrown cause, which gets code -1000.
 */
package com.evrozo.mobile.framework.servicehelper.exceptions;

import retrofit2.Response;

public class UnknownError extends RequestError {

    public UnknownError(Response response) {
        super(response);
    }

    public UnknownError(Throwable cause) {
        super(cause);
    }
}
