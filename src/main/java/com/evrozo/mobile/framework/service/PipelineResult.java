/*
 * Outcome of a pipeline run, fixed at construction. The result constructor marks success and
 * leaves error null, while the Throwable constructor marks failure and leaves result null. A null
 * result still counts as success.
 */
package com.evrozo.mobile.framework.service;

public class PipelineResult<Result> {
    private boolean succeeded;
    private Result result;
    private Throwable error;

    public PipelineResult(Result result) {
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

    public PipelineResult(Throwable error) {
        this.succeeded = false;
        this.error = error;
    }
}
