/*
 * Adapts a Retrofit Callback to the listener interface. Transport failures and HTTP responses both
 * go to the shared helper, which turns each into an onSuccess or onError call.
 */
package com.evrozo.mobile.framework.servicehelper;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MtxRetrofitCallback<T> implements Callback<T> {

    /**
     * Gets one callback per finished request.
     */
    private MtxRetrofitResponseListener<T> listener;

    public MtxRetrofitCallback(MtxRetrofitResponseListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        MtxRetrofitResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        MtxRetrofitResponseHelper.handleResponse(response, listener);
    }
}
