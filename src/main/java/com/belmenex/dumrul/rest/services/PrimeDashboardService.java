/*
 * Fetches the prime dashboard for one symbol. The endpoint URL comes from the discovery data at
 * rest.primeDashboard.url and the token from DumrulManager. The call is started asynchronously and
 * the result goes to the listener through DumrulCallback. The returned Call lets the caller cancel
 * the request.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.primeDashboard.PrimeDashboard;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.PrimeDashboardRetrofitInterface;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PrimeDashboardService extends BaseService {
    @Inject
    PrimeDashboardService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<PrimeDashboard> getPrimeDashboard(String symbolName, @NonNull ResponseListener<PrimeDashboard> finish) {
        PrimeDashboardRetrofitInterface primeDashboardRetrofitInterface = createService(PrimeDashboardRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "primeDashboard", "url");
        // The token is sent with a "jwt " prefix, and the URL and symbol are passed straight
        // through to the interface.
        Call<PrimeDashboard> callResult = primeDashboardRetrofitInterface.primeDashboard("jwt " + dumrulManager.getToken(), url, symbolName);
        // Enqueued before being returned, so the caller gets a request that is already running.
        callResult.enqueue(new DumrulCallback<>(finish));
        return callResult;
    }
}
