/*
 * Requests the session hours for a date. The date is formatted as yyyy-MM-dd with TURKISH_LOCALE
 * from BaseService, the URL comes from the discovery data at rest.metaData.sessionHours.url, and
 * the call is enqueued with DumrulCallback.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.SessionHours;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.SessionHourRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SessionHoursService extends BaseService {

    @Inject
    public SessionHoursService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<SessionHours> getSessionHour(Date date, @NonNull ResponseListener<SessionHours> responseListener) {
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", TURKISH_LOCALE);
        // A null date is passed on as a null parameter instead of being formatted.
        String parameter = date != null ? sdf.format(date) : null;

        // Only the discovery URL and the date string are passed to the interface; no token is read
        // here.
        Call<SessionHours> call = createService(SessionHourRetrofitInterface.class).requestSessionHour(getUrlFromDiscovery("rest", "metaData", "sessionHours", "url"), parameter);
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }
}
