/*
 * Fetches the discovery JSON itself from a URL the caller supplies, either enqueued with a
 * listener or as a blocking call. Neither method reads the manager's token or its discovery
 * document, so these requests do not depend on either. Both methods create the Retrofit interface
 * the same way and differ only in how the Call is run.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.DiscoveryRequestInterface;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DiscoveryService extends BaseService {

    @Inject
    DiscoveryService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * The URL is used exactly as given, with no jwt token and no discovery lookup for it.
     * The result is delivered asynchronously to the listener.
     */
    public Call<JsonObject> requestDiscovery(String discoveryUrl, @NonNull ResponseListener<JsonObject> listener) {
        DiscoveryRequestInterface requestInterface = createService(DiscoveryRequestInterface.class);

        Call<JsonObject> call = requestInterface.requestDiscovery(discoveryUrl);
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }

    /**
     * Blocks the calling thread until the response arrives, so on Android it must not run on the
     * main thread. Network failures surface as IOException. An HTTP error status still returns a
     * Response, which the caller must check.
     */
    public Response<JsonObject> requestDiscoverySynchronous(String discoveryUrl) throws IOException {
        DiscoveryRequestInterface requestInterface = createService(DiscoveryRequestInterface.class);

        Call<JsonObject> call = requestInterface.requestDiscovery(discoveryUrl);

        return call.execute();
    }
}
