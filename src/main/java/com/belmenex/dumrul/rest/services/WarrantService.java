/*
 * Sends the warrant calculator, warrant coach and warrant compass requests to the analyst backend.
 * Every method follows the same steps. It builds the Retrofit interface through the inherited
 * createService, looks up the endpoint URL from discovery under a key path, and prefixes the
 * current token with "jwt ". It then enqueues the call, so results reach the listener
 * asynchronously rather than through the return value. Most results go through DumrulCallback.
 * Only the coach underlyings request parses its raw string body by hand, since that body can be
 * either grouped lists or one flat list.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.warrant.calculator.WarrantCalculatorResponseItem;
import com.belmenex.dumrul.rest.models.warrant.calculator.WarrantCalculatorSymbolResponseItem;
import com.belmenex.dumrul.rest.models.warrant.compass.WarrantCompassResponseItem;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Risk;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Type;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Underlying;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Warrant;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.WarrantCoachUnderlyingResponseItem;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.WarrantRequestRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WarrantService extends BaseService {
    @Inject
    WarrantService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * Looks up a single symbol. The returned Call lets the caller cancel it, and the result
     * arrives only on the listener.
     */
    public Call<WarrantCalculatorSymbolResponseItem> calculator(@NonNull String symbol, @NonNull final ResponseListener<WarrantCalculatorSymbolResponseItem> listener){
        WarrantRequestRetrofitInterface rri= createService(WarrantRequestRetrofitInterface.class);

        // This discovery key path is shared with the longer calculator overload, so both methods
        // reach the same endpoint.
        String url = getUrlFromDiscovery("rest", "warrantCalculator", "url");

        Call<WarrantCalculatorSymbolResponseItem> warrantSymbolResponseCall = rri.calculator("jwt " + dumrulManager.getToken(), url, symbol);
        warrantSymbolResponseCall.enqueue(new DumrulCallback<WarrantCalculatorSymbolResponseItem>(listener));

        return warrantSymbolResponseCall;
    }

    /**
     * The body is requested as a plain String so it can be parsed a second time if the first shape
     * fails. The listener receives a WarrantCoachUnderlyingResponseItem built here, while the
     * returned Call stays typed to the raw String.
     */
    public Call<String> requestWarrantCoachUnderlyings(@NonNull final ResponseListener<WarrantCoachUnderlyingResponseItem> listener){
        WarrantRequestRetrofitInterface rri= createService(WarrantRequestRetrofitInterface.class);

        String url = getUrlFromDiscovery("rest", "warrantCoach", "underlyings","url");

        Call<String> call = rri.requestUnderlyings("jwt " + dumrulManager.getToken(), url);

        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // A cancelled call reports nothing, so a caller that cancels gets neither onFail
                // nor onSuccess.
                if (!call.isCanceled()) {
                    listener.onFail(t.getMessage(), t);
                }
            }

            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                // A non-2xx status fails with the HTTP reason phrase. For example, a 500 with
                // message "Server Error" passes an Exception reading "HTTP 500 Server Error".
                if (!response.isSuccessful()) {
                    listener.onFail(response.message(), new Exception("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                Gson gson = new Gson();
                HashMap<String, List<String>> underlyingMap = null;
                boolean isAll = false;
                try {
                    underlyingMap = new HashMap<>();
                    // Gson throws JsonSyntaxException when the body is a JSON array rather than an
                    // object, which sends control to the flat-list fallback. A null or empty body
                    // yields null here, leaving the map empty with isAll false.
                    Underlying underlying = gson.fromJson(response.body(), Underlying.class);
                    if (underlying != null) {
                        underlyingMap.put("X", underlying.getX() != null ? underlying.getX() : new ArrayList<String>());
                        underlyingMap.put("E", underlying.getE() != null ? underlying.getE() : new ArrayList<String>());
                        underlyingMap.put("I", underlying.getI() != null ? underlying.getI() : new ArrayList<String>());
                        underlyingMap.put("S", underlying.getS() != null ? underlying.getS() : new ArrayList<String>());
                    }
                } catch (JsonSyntaxException jsonSyntaxException) {
                    // The response is a plain list instead of grouped underlyings
                    underlyingMap = new HashMap<>();
                    // A raw List parse, so element types are whatever Gson picks for the JSON
                    // values. If this parse also fails, the listener gets onFail.
                    List<String> all;
                    try {
                        all = gson.fromJson(response.body(), List.class);
                    } catch (JsonSyntaxException listSyntaxException) {
                        listener.onFail(listSyntaxException.getMessage(), listSyntaxException);
                        return;
                    }
                    // The flat list goes under the single key "All", and isAll tells consumers to
                    // read that key instead of the four groups.
                    underlyingMap.put("All", all);
                    isAll = true;
                }
                // This is reached for both the grouped shape and the flat-list shape. Only an HTTP
                // error or a body that fits neither shape ends in onFail.
                listener.onSuccess(new WarrantCoachUnderlyingResponseItem(isAll, underlyingMap));
            }
        });

        return call;
    }

    /**
     * type and risk are dereferenced while the call is built, so null for either throws
     * NullPointerException on the calling thread before anything is sent.
     */
    public Call<List<Warrant>> requestWarrantCoachWarrants(String underlying, Type type, Risk risk, @NonNull final ResponseListener<List<Warrant>> listener){
        WarrantRequestRetrofitInterface rri= createService(WarrantRequestRetrofitInterface.class);

        String url = getUrlFromDiscovery("rest", "warrantCoach", "warrants","url");

        Call<List<Warrant>> warrantSymbolResponseCall = rri.requestWarrants("jwt " + dumrulManager.getToken(), url, underlying, type.getType(), risk.getRisk());
        warrantSymbolResponseCall.enqueue(new DumrulCallback<List<Warrant>>(listener));

        return warrantSymbolResponseCall;
    }

    /**
     * Returns nothing, so the caller cannot cancel this request; results come only through the
     * listener.
     */
    public void requestWarrantCompassUnderlyings(@NonNull final ResponseListener<List<String>> listener){
        WarrantRequestRetrofitInterface rri= createService(WarrantRequestRetrofitInterface.class);

        String url = getUrlFromDiscovery("rest", "warrantCompass", "underlyings","url");

        Call<List<String>> warrantResponseCall = rri.requestWarrantCompassUnderlyings("jwt " + dumrulManager.getToken(), url);
        warrantResponseCall.enqueue(new DumrulCallback<List<String>>(listener));
    }

    /**
     * Same flow as the compass underlyings request with the chosen underlying added, and it also
     * returns no Call.
     */
    public void requestWarrantCompasshWarrants(String underlying, @NonNull final ResponseListener<WarrantCompassResponseItem> listener){
        WarrantRequestRetrofitInterface rri= createService(WarrantRequestRetrofitInterface.class);

        String url = getUrlFromDiscovery("rest", "warrantCompass", "warrants","url");

        Call<WarrantCompassResponseItem> warrantResponseCall = rri.requestWarrantCompassWarrants("jwt " + dumrulManager.getToken(), url, underlying);
        warrantResponseCall.enqueue(new DumrulCallback<WarrantCompassResponseItem>(listener));
    }

    /**
     * Takes the valuation date and the iv, f and q values, which are always sent, plus two
     * optional prices, of which at most one reaches the server.
     */
    public Call<WarrantCalculatorResponseItem> calculator(@NonNull String symbol, @NonNull Date date, final double iv, final double f, final double q, @Nullable Double warrantPrice, @Nullable Double underlyingPrice, @NonNull final ResponseListener<WarrantCalculatorResponseItem> listener){
        WarrantRequestRetrofitInterface rri= createService(WarrantRequestRetrofitInterface.class);

        String url = getUrlFromDiscovery("rest", "warrantCalculator", "url");

        // The date goes out as eight digits with no separators: a four-digit year, then a
        // two-digit month, then a two-digit day.
        SimpleDateFormat dayFormatter = new SimpleDateFormat("yyyyMMdd", new Locale("tr-TR"));
        String formattedDate = dayFormatter.format(date);

        // The underlying price is only sent when no warrant price is given
        Double underlyingValue = null;
        // For example, warrantPrice 1.25 with underlyingPrice 40.0 sends 1.25 and null.
        // warrantPrice null with underlyingPrice 40.0 sends null and 40.0. Both null sends neither
        // price.
        if (warrantPrice != null) {
            underlyingValue = null;
        } else {
            underlyingValue = underlyingPrice;
        }

        final Call<WarrantCalculatorResponseItem> warrantSymbolResponseCall = rri.calculator("jwt " + dumrulManager.getToken(), url, symbol, formattedDate, underlyingValue, iv, f, q, warrantPrice);
        warrantSymbolResponseCall.enqueue(new DumrulCallback<WarrantCalculatorResponseItem>(listener));

        return warrantSymbolResponseCall;
    }
}
