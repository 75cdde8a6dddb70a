/*
 * Fetches the topach JSON object from its discovered URL, sending "jwt " plus the current token.
 * The call is either enqueued with a listener or executed on the calling thread.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.TopachRequestRetrofitInterface;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

@SuppressWarnings("unused")
public class TopachService extends BaseService {
    @Inject
    TopachService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * Returns the enqueued call so the caller can cancel it. Results reach the listener through
     * DumrulCallback.
     */
    public Call<JsonObject> requestTopach(@NonNull final ResponseListener<JsonObject> responseListener) {
        TopachRequestRetrofitInterface topachRequestRetrofitInterface = createService(TopachRequestRetrofitInterface.class);

        String requestUrl = getUrlFromDiscovery("rest", "topach", "url");
        final Call<JsonObject> call = topachRequestRetrofitInterface.requestTopach("jwt " + dumrulManager.getToken(), requestUrl);
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }

    /**
     * Blocks until the reply arrives. A network IOException propagates to the caller, while a
     * non-2xx reply returns null, as does a 2xx reply with no body.
     */
    public JsonObject requestTopachSyncronous() throws IOException {
        TopachRequestRetrofitInterface topachRequestRetrofitInterface = createService(TopachRequestRetrofitInterface.class);
        String requestUrl = getUrlFromDiscovery("rest", "topach", "url");
        // The token is read when this line runs, so whatever token the manager holds at that
        // moment is sent.
        Response<JsonObject> response = topachRequestRetrofitInterface.requestTopach("jwt " + dumrulManager.getToken(), requestUrl).execute();
        if (response.isSuccessful())
            return response.body();

        return null;
    }
}
