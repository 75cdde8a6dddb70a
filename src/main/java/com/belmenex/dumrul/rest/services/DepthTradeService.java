/*
 * Requests the latest depth trades for one symbol from the "lntrade" discovery entry. The count is
 * capped at 20. The request is enqueued with the "jwt "-prefixed token, and the listener gets the
 * result through DumrulCallback.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.DepthTrade;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.DepthTradeRetrofitInterface;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;

public class DepthTradeService extends BaseService {
    private static final String SERVICE_KEY = "lntrade";

    @Inject
    DepthTradeService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * Delegates with the largest count the other overload accepts, 20.
     */
    public void getDepthTrades(String symbol, ResponseListener<List<DepthTrade>> listener) {
        getDepthTrades(symbol, 20, listener);
    }

    public void getDepthTrades(String symbol, int tradeCount, ResponseListener<List<DepthTrade>> listener) {
        // Counts outside 1 to 20 become 20, so 0, -5 or 50 all request 20, while 7 stays 7.
        if (tradeCount <= 0 || tradeCount > 20)
            tradeCount = 20;

        DepthTradeRetrofitInterface service = createService(DepthTradeRetrofitInterface.class);
        String url = getUrlFromDiscovery(DiscoJSONKeys.REST, SERVICE_KEY, DiscoJSONKeys.URL);

        // No Call is returned here, so the caller cannot cancel this request.
        service.requestDepthTrade(JWT + dumrulManager.getToken(), url, symbol, tradeCount).enqueue(new DumrulCallback<>(listener));
    }
}
