/*
 * Generic callback that receives either the parsed response object or an error message with its
 * exception.
 */
package com.belmenex.dumrul.rest.listener;

public interface ResponseListener<T> {

    void onSuccess(T responseObject);
    void onFail(String errorMessage, Throwable exception);
}
