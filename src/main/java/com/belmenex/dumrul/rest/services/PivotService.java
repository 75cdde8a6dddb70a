/*
 * Requests pivot analysis lists from the server, either for an index or for a single symbol. Both
 * methods resolve the same discovery entry for the endpoint, attach the user's token as a jwt
 * authorization header, enqueue the request and return the call so the caller can cancel it.
 * Results and failures reach the listener through DumrulCallback rather than through the return
 * value.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.pivotanalysis.Pivot;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.PivotRequestRetrofitInterface;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PivotService extends BaseService {

    @Inject
    PivotService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * This Api returns Pivot with Endeks
     */
    public Call<List<Pivot>> requestPivotEndeks(String endeks, ResponseListener<List<Pivot>> listener){
         PivotRequestRetrofitInterface service = createService(PivotRequestRetrofitInterface.class);
        String urlKey = getUrlFromDiscovery("rest", "techAnalysis" ,"pivots", "url");
        // The token is read on each request, so a refreshed token is used without rebuilding the
        // service.
        String auth = "jwt " + this.dumrulManager.getToken();
        Call<List<Pivot>> call;
        // Only the interface method and its last argument differ from requestPivotSymbol; the
        // discovery key and header are the same.
        call = service.pivotWithEndeks(auth, urlKey, endeks);
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }

    /**
     * This Api returns Pivot with Symbol
     */
    public Call<List<Pivot>> requestPivotSymbol(String symbol, ResponseListener<List<Pivot>> listener){
        PivotRequestRetrofitInterface service = this.createService(PivotRequestRetrofitInterface.class);
        String urlKey = getUrlFromDiscovery("rest", "techAnalysis", "pivots", "url");
        String auth = "jwt " + this.dumrulManager.getToken();
        Call<List<Pivot>> call;
        // Enqueued before returning, so the caller receives a call already in flight rather than
        // one to execute.
        call = service.pivotWithSymbol(auth, urlKey, symbol);
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }

}
