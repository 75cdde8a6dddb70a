/*
 * Raised for a successful status whose response body is null.
 */
package com.evrozo.mobile.framework.servicehelper.exceptions;

import retrofit2.Response;

public class NullResponseError extends RequestError {
    public NullResponseError(Response response) {
        super(response);
    }
}
