/*
 * Requests the company card for one symbol from the "companyCards" discovery entry. It creates the
 * Retrofit interface, resolves the URL and sends the "jwt "-prefixed token with the symbol. The
 * call is enqueued through DumrulCallback so the listener gets the result asynchronously, and the
 * Call is returned so the caller can cancel it.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.companyCard.CompanyCardResponseItem;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.CompanyCardsRequestRetrofitInterface;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

public class CompanyCardService extends BaseService {
    @Inject
    CompanyCardService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<CompanyCardResponseItem> getCompanyCards(String symbol, @NonNull ResponseListener<CompanyCardResponseItem> listener) {
        CompanyCardsRequestRetrofitInterface service = createService(CompanyCardsRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery(DiscoJSONKeys.REST, "companyCards", DiscoJSONKeys.URL);
        // The symbol is forwarded unchanged; no trimming or null check happens here.
        Call<CompanyCardResponseItem> call = service.getCompanyCards(JWT + dumrulManager.getToken(), url, symbol);
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }
}
