/*
 * Error for failures where the host name could not be resolved.
 */
package com.evrozo.mobile.framework.servicehelper.exceptions;

public class NoNetworkError extends RequestError {

    public NoNetworkError(Throwable e) {
        super(e);
    }


}
