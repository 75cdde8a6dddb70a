/*
 * Fetches swap data for one agent or one symbol over a list of days. Both public methods use the
 * same discovery URL at rest.agentAssets.url and send the token with a "jwt " prefix. They also
 * use the same comma-joined date string built by getDateAsString, and they differ only in which
 * interface method and filter value they pass. Each call is enqueued with DumrulCallback and
 * returned while it is running.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.swap.SwapResponseItem;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.SwapRequestsRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

//TODO: request formatından emin değilim
public class SwapService extends BaseService {

    @Inject
    SwapService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * Joins the days as yyyy-MM-dd strings separated by commas, using TURKISH_LOCALE. Two
     * calendars give "d1,d2". An empty list gives an empty string, because the comma removal below
     * is skipped. A null list throws when the loop starts.
     */
    private String getDateAsString(List<Calendar> dateList) {
        StringBuilder dateAsString = new StringBuilder();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", TURKISH_LOCALE);

        // A comma is written before each date and the first one is removed afterwards, so the
        // result has no trailing separator either.
        for (Calendar calendar : dateList) {
            dateAsString.append(",");
            dateAsString.append(sdf.format(calendar.getTime()));
        }
        // drop the leading comma
        if (dateAsString.length() > 0) {
            dateAsString.deleteCharAt(0);
        }
        return dateAsString.toString();
    }

    /**
     * The agent value is passed through unchanged; only the dates are reformatted.
     */
    public Call<ArrayList<SwapResponseItem>> swapWithAgent(String swapAgent, List<Calendar> dateList, ResponseListener<ArrayList<SwapResponseItem>> responseListener) {
        SwapRequestsRetrofitInterface swapRequestsRetrofitInterface = createService(SwapRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "agentAssets", "url");

        Call<ArrayList<SwapResponseItem>> callResult = swapRequestsRetrofitInterface.swapWithAgent("jwt " + dumrulManager.getToken(), url, swapAgent, getDateAsString(dateList));
        callResult.enqueue(new DumrulCallback<>(responseListener));
        return callResult;
    }

    /**
     * Uses the same endpoint as swapWithAgent; the symbol filter is what tells the two requests
     * apart.
     */
    public Call<ArrayList<SwapResponseItem>> swapWithSymbol(String symbolName, List<Calendar> dateList, ResponseListener<ArrayList<SwapResponseItem>> responseListener) {
        SwapRequestsRetrofitInterface swapRequestsRetrofitInterface = createService(SwapRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "agentAssets", "url");

        Call<ArrayList<SwapResponseItem>> callResult = swapRequestsRetrofitInterface.swapWithSymbol("jwt " + dumrulManager.getToken(), url, symbolName, getDateAsString(dateList));
        // The call is already enqueued when it is returned to the caller.
        callResult.enqueue(new DumrulCallback<>(responseListener));
        return callResult;
    }
}
