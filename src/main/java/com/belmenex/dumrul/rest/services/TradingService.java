/*
 * Requests the trading volume for one id from the brokerTradingVolume URL, sending "jwt " plus the
 * manager's current token. The result goes to the listener through DumrulCallback.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.trading.TradingVolumeResponseItem;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.TradingServicesRetrofitInterfaces;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

@SuppressWarnings("unused")
public class TradingService extends BaseService {

    @Inject
    TradingService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * The int id is handed to the interface as is. The enqueued call is returned so the caller can
     * cancel it.
     */
    public Call<TradingVolumeResponseItem> volume(int id, @NonNull ResponseListener<TradingVolumeResponseItem> listener) {
        TradingServicesRetrofitInterfaces tradingServicesRetrofitInterfaces = createService(TradingServicesRetrofitInterfaces.class);
        String requestUrl = getUrlFromDiscovery("rest", "brokerTradingVolume","url");
        final Call<TradingVolumeResponseItem> call = tradingServicesRetrofitInterfaces.volume("jwt " + dumrulManager.getToken(), requestUrl, id);
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }
}
