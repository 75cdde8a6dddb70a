/*
 * Error created when a response fails with status 404.
 */
package com.evrozo.mobile.framework.servicehelper.exceptions;

import retrofit2.Response;

public class _404NotFoundError extends RequestError {
    public _404NotFoundError(Response response) {
        super(response);
    }
}
