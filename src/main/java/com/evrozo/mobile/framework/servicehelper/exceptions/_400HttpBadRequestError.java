/*
 * Error created when a response fails with status 400.
 */
package com.evrozo.mobile.framework.servicehelper.exceptions;

import retrofit2.Response;

public class _400HttpBadRequestError extends RequestError {
    public _400HttpBadRequestError(Response response) {
        super(response);
    }
}
