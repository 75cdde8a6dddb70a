/*
 * Response-based error whose code and message come from the given Response.
 */
package com.evrozo.mobile.framework.servicehelper.exceptions;

import retrofit2.Response;

public class NoSettingsFoundError extends RequestError {

    public NoSettingsFoundError(Response response) {
        super(response);
    }
}
