/*
 * Error created when a response fails with status 500.
 */
package com.evrozo.mobile.framework.servicehelper.exceptions;

import retrofit2.Response;

public class _500ServerError extends RequestError {
    public _500ServerError(Response response) {
        super(response);
    }
}
