/*
 * Requests dividend records for one symbol from the "dividends" discovery entry, either bounded by
 * a start and end date or with the symbol alone. Both methods resolve the same URL, send the "jwt
 * "-prefixed token, enqueue the call through DumrulCallback to reach the listener, and return the
 * Call so the caller can cancel it.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.dividend.Dividend;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.DividendRequestsRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

public class DividendService extends BaseService {

    @Inject
    DividendService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * startDate and endDate must be non-null to be formatted. No order check is made, so an end
     * before the start is sent as given.
     */
    public Call<List<Dividend>> dividendDated(String symbol, Date startDate, Date endDate,
                                              @NonNull ResponseListener<List<Dividend>> listener) {
        // Both methods look up this same discovery key.
        String key = "dividends";
        DividendRequestsRetrofitInterface dividendRequestsRetrofitInterface = createService(DividendRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery(DiscoJSONKeys.REST, key, DiscoJSONKeys.URL);

        // Both bounds are sent as four-digit year, month and day joined by dashes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(YYYY_MM_DD_FORMAT, TURKISH_LOCALE);
        String dateStart = simpleDateFormat.format(startDate);
        String dateEnd = simpleDateFormat.format(endDate);

        Call<List<Dividend>> call = dividendRequestsRetrofitInterface.requestDividendDated(JWT + dumrulManager.getToken(), url, symbol, dateStart, dateEnd);
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }

    /**
     * Sends only the symbol, through a separate interface method with no date arguments.
     */
    public Call<List<Dividend>> dividendUnDated(String symbol, ResponseListener<List<Dividend>> listener) {
        String key = "dividends";
        DividendRequestsRetrofitInterface dividendRequestsRetrofitInterface = createService(DividendRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery(DiscoJSONKeys.REST, key, DiscoJSONKeys.URL);

        Call<List<Dividend>> call = dividendRequestsRetrofitInterface.requestDividendUnDated(JWT + dumrulManager.getToken(), url, symbol);
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }
}
