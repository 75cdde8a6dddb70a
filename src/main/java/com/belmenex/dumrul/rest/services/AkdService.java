/*
 * Requests data for one symbol from the analyst Retrofit instance, with an optional date range and
 * a result limit. The endpoint comes from discovery under rest/akd/url. The call is enqueued so
 * DumrulCallback reports to the listener asynchronously, and it is returned so the caller can
 * cancel it.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.akd.Akd;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.AkdRequestsRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AkdService extends BaseService {

    @Inject
    AkdService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<Akd> requestAkd(@NonNull String symbol, Date startDate, Date endDate, String limitStr, @NonNull ResponseListener<Akd> listener) {
        // A null or empty limit falls back to "5"; a whitespace-only string is passed through
        // unchanged.
        if (limitStr == null || "".equals(limitStr)) {
            limitStr = "5";
        }
        AkdRequestsRetrofitInterface akdRequestsRetrofitInterface = createService(AkdRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "akd", "url");
        Call<Akd> akData;
        // The range is sent only when both dates are present; if either one is null, both are
        // dropped and the overload without dates is called.
        if (startDate != null && endDate != null) {
            // Dates are sent as yyyy-MM-dd text. Building a new formatter on each call means no
            // SimpleDateFormat, which is not thread-safe, is shared.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", TURKISH_LOCALE);
            akData = akdRequestsRetrofitInterface.requestAkd("jwt " + dumrulManager.getToken(), url,
                    symbol, simpleDateFormat.format(startDate), simpleDateFormat.format(endDate), limitStr);
        } else {
            akData = akdRequestsRetrofitInterface.requestAkd("jwt " + dumrulManager.getToken(), url, symbol, limitStr);
        }
        akData.enqueue(new DumrulCallback<>(listener));
        return akData;
    }
}
