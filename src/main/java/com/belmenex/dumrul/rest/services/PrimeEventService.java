/*
 * Fetches prime events, optionally filtered by symbol and limited by count. Three overloads fill
 * in the missing argument: null for the symbol and 0 for the count. They all reach the
 * four-argument method, which chooses one of four interface methods. Each request carries the
 * DumrulManager token and the discovery URL at rest.primeEvent.url, and is enqueued with
 * DumrulCallback.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.primeDashboard.PrimeEvent;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.PrimeEventRetrofitInterface;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PrimeEventService extends BaseService {
    @Inject
    PrimeEventService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<List<PrimeEvent>> getPrimeEvent(@NonNull ResponseListener<List<PrimeEvent>> finish) {
        // With no symbol and a count of 0, the request has neither filter.
        return getPrimeEvent(null, 0, finish);
    }

    public Call<List<PrimeEvent>> getPrimeEvent(String symbol, @NonNull ResponseListener<List<PrimeEvent>> finish) {
        return getPrimeEvent(symbol, 0, finish);
    }

    public Call<List<PrimeEvent>> getPrimeEvent(int eventCount, @NonNull ResponseListener<List<PrimeEvent>> finish) {
        return getPrimeEvent(null, eventCount, finish);
    }

    /**
     * A count of 0 or any negative number means no limit is sent, so -5 behaves the same as 0.
     */
    public Call<List<PrimeEvent>> getPrimeEvent(String symbolName, int eventCount, @NonNull ResponseListener<List<PrimeEvent>> finish) {
        PrimeEventRetrofitInterface primeEventInterface = createService(PrimeEventRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "primeEvent", "url");
        Call<List<PrimeEvent>> callResult;
        // Picks the overload from the two inputs. For example, symbol ABC with count 10 sends
        // both, and a null symbol with count 10 sends only the count. An empty symbol string is
        // not null, so it is still sent.
        if (symbolName != null) {
            if (eventCount > 0) {
                callResult = primeEventInterface.primeEvent("jwt " + dumrulManager.getToken(), url, symbolName, eventCount);
            } else {
                callResult = primeEventInterface.primeEvent("jwt " + dumrulManager.getToken(), url, symbolName);
            }
        } else {
            if (eventCount > 0) {
                callResult = primeEventInterface.primeEvent("jwt " + dumrulManager.getToken(), url, eventCount);
            } else {
                callResult = primeEventInterface.primeEvent("jwt " + dumrulManager.getToken(), url);
            }
        }
        // The call is already enqueued when it is returned.
        callResult.enqueue(new DumrulCallback<>(finish));
        return callResult;
    }
}
