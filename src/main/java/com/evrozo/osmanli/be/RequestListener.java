/*
 * Callback that reports a request's outcome, either a typed result or the exception.
 */
package com.evrozo.osmanli.be;

public interface RequestListener<W> {
    public void onFail(Exception exception);

    public void onSuccess(W data);
}
