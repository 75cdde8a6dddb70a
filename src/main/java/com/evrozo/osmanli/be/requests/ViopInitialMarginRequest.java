/*
 * Fetches a map from String keys to Double values from the fixed VIOP_INITIAL_MARGIN_URL and hands
 * it to a RequestListener. Unlike the other request classes, it checks isSuccessful explicitly and
 * does not log responses or failures through BaseRequests.
 */
package com.evrozo.osmanli.be.requests;

import androidx.annotation.NonNull;

import com.evrozo.osmanli.be.RequestListener;
import com.evrozo.osmanli.be.requests.retrofit.interfaces.ViopInitialMarginInterface;

import java.net.UnknownServiceException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViopInitialMarginRequest extends BaseRequests {

    private static ViopInitialMarginRequest instance;

    private ViopInitialMarginRequest() {
    }

    public static ViopInitialMarginRequest getInstance() {
        if (instance == null) {
            instance = new ViopInitialMarginRequest();
        }
        return instance;
    }

    public void getViopInitialMarginList(RequestListener<HashMap<String, Double>> listener) {

        Callback<HashMap<String, Double>> callback = (new Callback<HashMap<String, Double>>() {

            @Override
            public void onResponse(@NonNull Call<HashMap<String, Double>> call, @NonNull Response<HashMap<String, Double>> response) {

                // Success requires both a 2xx status and a non-null body. Anything else is turned
                // into an UnknownServiceException with no message and reported through onFailure.
                if (response.isSuccessful()&&response.body() != null ) {
                    listener.onSuccess(response.body());
                } else {
                    onFailure(call, new UnknownServiceException());
                }

            }

            @Override
            public void onFailure(@NonNull Call<HashMap<String, Double>> call, @NonNull Throwable e) {
                // Wraps the original throwable, so the listener receives it as the cause of a
                // plain Exception.
                listener.onFail(new Exception(e));
            }

        });

        ViopInitialMarginInterface viopInitialMarginRequest = createService(ViopInitialMarginInterface.class, URLS.VIOP_INITIAL_MARGIN_URL);
        viopInitialMarginRequest.getViopInitialMargin().enqueue(callback);
    }


}
