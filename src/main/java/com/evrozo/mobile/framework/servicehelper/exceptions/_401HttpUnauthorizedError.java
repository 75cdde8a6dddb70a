/*
 * Error created when a response fails with status 401.
 */
package com.evrozo.mobile.framework.servicehelper.exceptions;

import retrofit2.Response;

public class _401HttpUnauthorizedError extends RequestError {
    public _401HttpUnauthorizedError(Response response) {
        super(response);
    }
}
