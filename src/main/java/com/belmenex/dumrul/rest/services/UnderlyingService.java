/*
 * Fetches underlying data in two shapes: a classification response and a main-category list. Both
 * methods build the interface, read the underlyingClassification URL from discovery and send "jwt
 * " plus the current token. Each enqueues its call with DumrulCallback and returns it for
 * cancelling.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.underlying.UnderlyingClassificationResponse;
import com.belmenex.dumrul.rest.models.underlying.UnderlyingMainCategory;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.UnderlyingServiceRetrofitInterface;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

@SuppressWarnings("unused")
public class UnderlyingService extends BaseService {
    @Inject
    UnderlyingService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<UnderlyingClassificationResponse> requestUnderlyingClassification(@NonNull final ResponseListener<UnderlyingClassificationResponse> listener) {
        UnderlyingServiceRetrofitInterface underlyingServiceRetrofitInterface = createService(UnderlyingServiceRetrofitInterface.class);

        // This lookup and the one in requestUnderlyingList use the same discovery key. The two
        // methods differ only in the interface method called and the type the body is parsed into.
        String requestUrl = getUrlFromDiscovery("rest", "underlyingClassification","url");
        final Call<UnderlyingClassificationResponse> call = underlyingServiceRetrofitInterface.requestUnderlyingClassifications("jwt " + dumrulManager.getToken(), requestUrl);
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }


    public Call<UnderlyingMainCategory> requestUnderlyingList(@NonNull final ResponseListener<UnderlyingMainCategory> listener) {
        UnderlyingServiceRetrofitInterface underlyingServiceRetrofitInterface = createService(UnderlyingServiceRetrofitInterface.class);

        // Shares its URL with requestUnderlyingClassification, so changing that discovery entry
        // affects both requests.
        String requestUrl = getUrlFromDiscovery("rest", "underlyingClassification","url");
        final Call<UnderlyingMainCategory> call = underlyingServiceRetrofitInterface.requestUnderlyings("jwt " + dumrulManager.getToken(), requestUrl);
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }
}
