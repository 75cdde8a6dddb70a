/*
 * Sorts the outcome of a Retrofit call into a RequestError subtype or a success. Transport
 * failures go through checkError(Throwable) and then onError. HTTP responses go through
 * checkError(Response), and onSuccess is reached only when that returns null, which means a 2xx
 * status with a non-null body. All methods are static and keep no state.
 */
package com.evrozo.mobile.framework.servicehelper;

import com.evrozo.mobile.framework.servicehelper.exceptions.NoNetworkError;
import com.evrozo.mobile.framework.servicehelper.exceptions.NullResponseError;
import com.evrozo.mobile.framework.servicehelper.exceptions.RequestError;
import com.evrozo.mobile.framework.servicehelper.exceptions.UnknownResponseError;
import com.evrozo.mobile.framework.servicehelper.exceptions._400HttpBadRequestError;
import com.evrozo.mobile.framework.servicehelper.exceptions._401HttpUnauthorizedError;
import com.evrozo.mobile.framework.servicehelper.exceptions._404NotFoundError;
import com.evrozo.mobile.framework.servicehelper.exceptions._500ServerError;

import java.net.UnknownHostException;

import retrofit2.Response;

public class MtxRetrofitResponseHelper {

    public static RequestError checkError(Throwable t) {
        // A host name that cannot be resolved, as when offline, maps to NoNetworkError.
        if (t instanceof UnknownHostException) {
            return new NoNetworkError(t);
        } else {
            // Fully qualified because an unqualified UnknownError here would resolve to
            // java.lang.UnknownError, which is always imported implicitly.
            return new com.evrozo.mobile.framework.servicehelper.exceptions.UnknownError(t);
        }
    }

    public static <T> void handleError(Throwable t, MtxRetrofitResponseListener<T> listener) {
        RequestError error = checkError(t);
        listener.onError(error);
    }

    public static <T> void handleResponse(Response<T> response, MtxRetrofitResponseListener<T> listener) {
        RequestError error = checkError(response);

        if (error != null) {
            listener.onError(error);
        } else {
            T result = response.body();
            listener.onSuccess(result);
        }
    }

    public static <T> RequestError checkError(Response<T> response) {
        RequestError error = null;
        if (!response.isSuccessful()) {

            switch (response.code()) {
                case 400: {
                    error = new _400HttpBadRequestError(response);
                    break;
                }
                case 401: {
                    error = new _401HttpUnauthorizedError(response);
                    break;
                }
                case 404: {
                    error = new _404NotFoundError(response);
                    break;
                }
                case 500: {
                    error = new _500ServerError(response);
                    break;
                }
                // Status codes not listed fall to the default, so a 403 or 503 becomes
                // UnknownResponseError.
                default:
                    error = new UnknownResponseError(response);
                    break;
            }
        } else {
            T responseBody = response.body();
            // A 2xx response with no body, such as a 204, is reported as NullResponseError instead
            // of being passed to onSuccess as null.
            if (responseBody == null) {
                error = new NullResponseError(response);
            }
        }

        return error;
    }


}
