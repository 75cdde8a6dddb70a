/*
 * Requests trading volume for one broker id from the "brokerViopTradingVolume" discovery entry.
 * The URL is resolved and the token is prefixed with "jwt ". The call is then enqueued so the
 * listener hears the result through DumrulCallback, and the Call is returned so the caller can
 * cancel it.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.brokerViopTradingVolume.BrokerViopTradingValumeResponse;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.BrokerViopTradingVolumeRequestRetrofitInterface;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

public class BrokerViopTradingVolumeService extends BaseService {

    @Inject
    BrokerViopTradingVolumeService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<BrokerViopTradingValumeResponse> brokerViopTradingVolume(int brokerId, @NonNull ResponseListener<BrokerViopTradingValumeResponse> listener) {
        BrokerViopTradingVolumeRequestRetrofitInterface service = createService(BrokerViopTradingVolumeRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery(DiscoJSONKeys.REST, "brokerViopTradingVolume", DiscoJSONKeys.URL);
        // brokerId is passed on as given, with no range check.
        Call<BrokerViopTradingValumeResponse> call = service.brokerViopTradingVolume(JWT + dumrulManager.getToken(), url, brokerId);
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }
}
