/*
 * Outcome of a service call. The result constructor marks success with a null error, and the
 * Throwable constructor marks failure with a null result.
 */
package com.evrozo.mobile.framework.service;

public class ServiceResult<Result> {
    private boolean succeeded;
    private Result result;
    private Throwable error;

    public ServiceResult(Result result) {
        this.succeeded = true;
        this.result = result;

    }

    public Throwable getError() {
        return error;
    }

    public Result getResult() {
        return result;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    public ServiceResult(Throwable error) {
        this.succeeded = false;
        this.error = error;
    }
}
