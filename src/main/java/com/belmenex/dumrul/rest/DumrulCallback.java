/*
 * Adapts a Retrofit callback to a ResponseListener. For successful responses it forwards the body.
 * For non-success HTTP responses it builds a ServerException holding the status code and reports
 * it through onFail. When the error body is JSON shaped like {"error":{"message":...}}, that
 * message is used. Otherwise the HTTP reason phrase goes into the exception and the listener gets
 * the text "Server error". Failures of cancelled calls are never passed on.
 */
package com.belmenex.dumrul.rest;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.exception.ServerException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DumrulCallback<T> implements Callback<T> {

    /**
     * Receives exactly one onSuccess or onFail per completed call, except for cancelled calls.
     */
    private ResponseListener<T> listener;

    public DumrulCallback(ResponseListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(@NonNull final Call<T> call, @NonNull final Throwable t) {
        if (call.isCanceled()) {
            // do not get failure, when cancel
            return;
        }

        // Passes the throwable's message, which may be null, together with the throwable itself.
        listener.onFail(t.getMessage(), t);
    }

    @Override
    public void onResponse(@NonNull final Call<T> call, @NonNull final Response<T> response) {
        if (response.isSuccessful()) {
            // Success means a 2xx status. The body can still be null, for example on a 204
            // response.
            listener.onSuccess(response.body());
        } else {
            if (response.errorBody() != null) {
                try {
                    // An error body can be read only once. Any read or JSON failure, including a
                    // missing "error" object or "message" key, falls to the catch below.
                    String bodyString = response.errorBody().string();
                    JSONObject jsonObject = new JSONObject(bodyString);
                    JSONObject error = jsonObject.getJSONObject("error");
                    String message = error.getString("message");

                    ServerException exception = new ServerException(response.code(), message);
                    listener.onFail(message, exception);
                } catch (Exception e) {
                    ServerException exception = new ServerException(response.code(), response.message());
                    listener.onFail("Server error", exception);
                }
            } else {
                ServerException exception = new ServerException(response.code(), response.message());
                listener.onFail("Server error", exception);
            }
        }
    }
}
