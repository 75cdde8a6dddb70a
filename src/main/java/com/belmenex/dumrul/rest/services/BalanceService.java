/*
 * Fetches financial-statement rows, and the periods available for a symbol, from the
 * "fundamentals" entries of the discovery document. Both requests follow the same steps. Each
 * builds a Retrofit interface, resolves its URL from discovery by key path, and prefixes the
 * manager's token with "jwt ". It then enqueues the call through a DumrulCallback wrapping the
 * listener and returns the Call so the caller can cancel it. requestBalance first maps the
 * statement type to a discovery key, then joins symbols and periods into comma-separated strings.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.balance.BalanceParameters;
import com.belmenex.dumrul.rest.models.balance.BalanceResponseItem;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.BalanceRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

public class BalanceService extends BaseService {
    /**
     * Second key of the discovery path for both requests in this class.
     */
    private final String FUNDAMENTALS = "fundamentals";

    @Inject
    BalanceService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * symbols and periods must both be non-empty, because each joined string loses its trailing
     * comma through substring(0, length - 1), and that throws on an empty builder. A null type
     * throws NullPointerException at the switch.
     */
    public Call<List<BalanceResponseItem>> requestBalance(@NonNull List<String> symbols, List<Date> periods, boolean isConsolidated,
                                                          ServiceServiceType type,
                                                          @NonNull ResponseListener<List<BalanceResponseItem>> listener) {
        // Each enum value has its own key: INCOME gives "INC", BALANCE gives "BS" and CASH gives
        // "CF".
        String serviceType = "";
        switch (type) {
            case INCOME:
                serviceType = "INC";
                break;
            case BALANCE:
                serviceType = "BS";
                break;
            case CASH:
                serviceType = "CF";
                break;
        }

        BalanceRetrofitInterface service = createService(BalanceRetrofitInterface.class);
        String url = getUrlFromDiscovery(DiscoJSONKeys.REST, FUNDAMENTALS, serviceType, DiscoJSONKeys.URL);

        StringBuilder builder = new StringBuilder();
        for (String symbol : symbols) {
            builder.append(symbol);
            // With isConsolidated, symbols A and B build "A@C,B@C," here; after trimming,
            // "A@C,B@C" is sent.
            if (isConsolidated) builder.append("@C");
            builder.append(",");
        }

        // Each period becomes the four-digit year followed by a two-digit month, so month 3 ends
        // in "03".
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM", TURKISH_LOCALE);

        StringBuilder dateBuilder = new StringBuilder();
        for (Date period : periods) {
            dateBuilder.append(format.format(period));
            dateBuilder.append(",");
        }

        // Both joined strings drop only their final comma here, leaving commas between items.
        Call<List<BalanceResponseItem>> call = service.requestBalance(JWT + dumrulManager.getToken(), url, builder.toString().substring(0, builder.toString().length() - 1), dateBuilder.toString().substring(0, dateBuilder.toString().length() - 1));
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }

    public Call<BalanceParameters> getBalanceParameters(String symbol, @NonNull ResponseListener<BalanceParameters> listener) {
        BalanceRetrofitInterface service = createService(BalanceRetrofitInterface.class);

        // "periods" sits beside INC, BS and CF under the fundamentals entry.
        String url = getUrlFromDiscovery(DiscoJSONKeys.REST, FUNDAMENTALS, "periods", DiscoJSONKeys.URL);
        Call<BalanceParameters> call = service.requestBalanceParameters(JWT + dumrulManager.getToken(), url, symbol);
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }

    /**
     * Selects which statement requestBalance asks for.
     */
    public enum ServiceServiceType {
        BALANCE,
        INCOME,
        CASH
    }
}
