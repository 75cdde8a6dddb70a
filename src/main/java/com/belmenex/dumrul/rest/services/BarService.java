/*
 * Requests a number of price bars for one symbol, optionally anchored at a date. The period type
 * chooses the discovery entry that supplies the URL. The request then carries the "jwt "-prefixed
 * token, the period's own service parameter and the bar count. The listener is notified through
 * DumrulCallback, and the returned Call lets the caller cancel the request.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Bar;
import com.belmenex.dumrul.rest.models.BarPeriodType;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.BarRequestsRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

public class BarService extends BaseService {
    @Inject
    BarService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<List<Bar>> requestBarData(@NonNull String symbol, BarPeriodType periodType, int barCount, Date date,
                                          @NonNull ResponseListener<List<Bar>> listener) {
        BarRequestsRetrofitInterface requestsRetrofitInterface = createService(BarRequestsRetrofitInterface.class);

        String type;
        // ONE_MIN, FIVE_MIN, ONE_HOUR and ONE_DAY use the "bar" entry, and every other
        // BarPeriodType falls to "derivedBar". A null periodType throws NullPointerException here.
        switch (periodType) {
            case ONE_MIN:
            case FIVE_MIN:
            case ONE_HOUR:
            case ONE_DAY:
                type = "bar";
                break;
            default:
                type = "derivedBar";
                break;
        }

        String url = getUrlFromDiscovery(DiscoJSONKeys.REST, type, DiscoJSONKeys.URL);
        SimpleDateFormat dateFormat = new SimpleDateFormat(YYYY_MM_DD_FORMAT, TURKISH_LOCALE);

        Call<List<Bar>> call;
        // A null date picks the overload without a date argument. Otherwise the date is sent as
        // four-digit year, month and day joined by dashes.
        if (date == null)
            call = requestsRetrofitInterface.requestBar(JWT + dumrulManager.getToken(), url, symbol, periodType.getServiceParam(), barCount);
        else
            call = requestsRetrofitInterface.requestBar(JWT + dumrulManager.getToken(), url, symbol, periodType.getServiceParam(), barCount, dateFormat.format(date));

        // The listener is wrapped before enqueueing, so the result arrives asynchronously; this
        // method only returns the pending Call.
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }
}
