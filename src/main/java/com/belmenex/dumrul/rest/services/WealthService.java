/*
 * Requests wealth records for a uid and sub-account from the analyst backend, either over an
 * explicit date range or over a named period. Both methods resolve the same discovery URL and
 * prefix the current token with "jwt ". Each enqueues its call with an MtxRetrofitCallback
 * wrapping the listener and returns the Call so the caller can cancel it.
 */
package com.belmenex.dumrul.rest.services;

import com.evrozo.mobile.framework.servicehelper.MtxRetrofitCallback;
import com.evrozo.mobile.framework.servicehelper.MtxRetrofitResponseListener;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.models.wealth.Wealth;
import com.belmenex.dumrul.rest.models.wealth.WealthEnum;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.WealtRequestRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

public class WealthService extends BaseService {
    @Inject
    WealthService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<List<Wealth>> wealthDate(String uid, String subAccount, Date minDate, Date maxDate, final MtxRetrofitResponseListener<List<Wealth>> listener) {
        // Dates go out as year-month-day with dashes. A null bound is passed to the interface as
        // null, so the range can be left unset on either side or on both.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", TURKISH_LOCALE);
        String min = null;
        String max = null;
        if (minDate != null) {
            min = dateFormatter.format(minDate);
        }
        if (maxDate != null) {
            max = dateFormatter.format(maxDate);
        }

        WealtRequestRetrofitInterface rri = createService(WealtRequestRetrofitInterface.class);

        String url = getUrlFromDiscovery("rest", "wealth", "url");

        Call<List<Wealth>> call = rri.requestWealthDates("jwt " + dumrulManager.getToken(), url, uid, subAccount, min, max);
        call.enqueue(new MtxRetrofitCallback<>(listener));

        return call;
    }

    public Call<List<Wealth>> wealthPeriod(String uid, String subAccount, WealthEnum wealthEnum, final MtxRetrofitResponseListener<List<Wealth>> listener) {
        WealtRequestRetrofitInterface rri = createService(WealtRequestRetrofitInterface.class);

        String url = getUrlFromDiscovery("rest", "wealth", "url");

        // wealthEnum is dereferenced here, so a null period throws NullPointerException before
        // anything is sent. The server receives only the result of getValue().
        Call<List<Wealth>> call = rri.requestWealthPeriods("jwt " + dumrulManager.getToken(), url, uid, subAccount, wealthEnum.getValue());
        call.enqueue(new MtxRetrofitCallback<>(listener));

        return call;
    }
}
