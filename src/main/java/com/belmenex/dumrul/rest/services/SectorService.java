/*
 * Requests the sector list. The interface is created from the injected Retrofit, the URL is taken
 * from the discovery data at rest.metaData.sectors.url, and the token is sent with a "jwt "
 * prefix. The call is enqueued with DumrulCallback, which delivers the list to the listener. The
 * running Call is returned to the caller.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Sector;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.SectorRequestRetrofitInterface;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SectorService extends BaseService {

    @Inject
    SectorService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<List<Sector>> requestSectors(@NonNull ResponseListener<List<Sector>> responseListener) {
        SectorRequestRetrofitInterface sectorRequestRetrofitInterface = createService(SectorRequestRetrofitInterface.class);

        // A four-level discovery path, one level deeper than the rest.primeEvent-style lookups.
        String url = getUrlFromDiscovery("rest", "metaData", "sectors", "url");
        Call<List<Sector>> callResult = sectorRequestRetrofitInterface.requestSectors("jwt " + dumrulManager.getToken(), url);
        // Enqueued before being returned, so the caller only needs to keep the Call if it wants to
        // cancel it.
        callResult.enqueue(new DumrulCallback<>(responseListener));
        return callResult;
    }
}
