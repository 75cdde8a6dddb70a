/*
 * Receives the result of one request: the non-null body or a classified error.
 */
package com.evrozo.mobile.framework.servicehelper;

import com.evrozo.mobile.framework.servicehelper.exceptions.RequestError;

public interface MtxRetrofitResponseListener<T> {
    void onSuccess(T result);

    void onError(RequestError error);
}
