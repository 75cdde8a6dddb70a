/*
 * Either-style result: the Out constructor marks success and stores the output, the exception
 * constructor marks failure, and whichever field is not set stays null.
 */
package com.evrozo.mobile.framework.domain;

public class InteractionResult<Out> {
    private boolean success = false;
    private InteractionException exception;
    private Out out;

    public InteractionResult(Out out) {
        this.success = true;
        this.out = out;
    }

    public boolean isSuccess() {
        return success;
    }

    public InteractionException getException() {
        return exception;
    }

    public Out getOut() {
        return out;
    }

    public InteractionResult(InteractionException throwable) {
        this.success = false;
        this.exception = throwable;
    }

    /**
     * Placeholder output type for interactions that have nothing to return; getValue creates a new
     * instance on every call.
     */
    public static class Empty {
        public static Empty getValue() {
            return new Empty();
        }
    }
}
