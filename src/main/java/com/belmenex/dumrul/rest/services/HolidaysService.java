/*
 * Fetches holiday dates from the analyst REST service and turns them into Date objects for the
 * caller. getHolidays builds the request from a discovered URL, the session token and optional day
 * strings. It enqueues the request and returns the Call so the caller can cancel it. The callback
 * parses each returned string with the same day-only pattern used for the request, then reports
 * either one list or one failure to the listener.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.HolidaysRequestsRetrofitInterface;

import java.net.UnknownServiceException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HolidaysService extends BaseService {

    @Inject
    HolidaysService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * @param startDate <b>optional</b>, may be <b>null</b>; only 'yyyy-MM-dd' is sent.
     * @param endDate <b>optional</b> only 'yyyy-MM-dd' will be considered other parts Time will be deleted.
     * @return the holidays call; parsed dates are delivered to the listener.
     */
    public Call<ArrayList<String>> getHolidays(@Nullable Date startDate, @Nullable Date endDate, final ResponseListener<ArrayList<Date>> listener){
        HolidaysRequestsRetrofitInterface hrri = createService(HolidaysRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "holidays", "url");

        // One formatter serves both directions: it trims the outgoing dates to their day and
        // parses the incoming strings, so request and response share one pattern and locale.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", BaseService.TURKISH_LOCALE);
        // A null date is passed on as null rather than formatted; a given date loses its time of
        // day.
        String start_s = (startDate != null) ? simpleDateFormat.format(startDate) : null;
        String end_s = (endDate != null) ? simpleDateFormat.format(endDate) : null;

        Call<ArrayList<String>> call = hrri.getHolidays("jwt " + dumrulManager.getToken(), url, start_s, end_s);
        call.enqueue(new Callback<ArrayList<String>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<String>> call, @NonNull Response<ArrayList<String>> response) {
                if (response.body() != null) {
                    try {
                        ArrayList<Date> list = new ArrayList<>();
                        for (String s : response.body()) {
                            // One unparseable string aborts the whole list, so no partial result
                            // reaches the listener.
                            list.add(simpleDateFormat.parse(s));
                        }
                        listener.onSuccess(list);
                    } catch (ParseException e) {
                        // Parse errors, like an empty body below, go through onFailure so they
                        // share its cancel check and reach the listener's onFail with the
                        // exception message.
                        onFailure(call, e);
                    }
                } else {
                    onFailure(call, new UnknownServiceException("response.body() is null"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<String>> call, @NonNull Throwable t) {
                // A cancelled call reports nothing, so a caller that cancels the returned Call
                // gets neither onSuccess nor onFail.
                if (!call.isCanceled()) {
                    listener.onFail(t.getMessage(), t);
                }
            }
        });

        // The Call is returned after enqueue, so it is already in flight; callers keep it only to
        // cancel.
        return call;
    }
}
