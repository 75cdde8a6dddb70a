/*
 * Requests money income analyses from the trade distribution endpoints, either for a symbol list
 * over a day range, for a symbol list over a numeric range, or for one symbol. Each method fills
 * in a default limit of 10 and resolves the endpoint URL through discovery. Each then enqueues the
 * call with a DumrulCallback around the listener and returns the Call so the caller can cancel it.
 * The two list methods share one discovered URL and differ only in how the range is sent.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomes;
import com.belmenex.dumrul.rest.models.moneyIncomes.SingleMoneyIncomes;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.MoneyIncomeAnalysisRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Implements money income analysis requests
 */
public class MoneyIncomesAnalysisService extends BaseService {

    @Inject
    public MoneyIncomesAnalysisService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit,
                                       DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * Dates are cut to 'yyyy-MM-dd' text, so any time of day is dropped; a null date is passed on
     * as null.
     */
    public Call<MoneyIncomes> getMonetIncomeAnalysisDate(Date startDate,
                                                         Date endDate,
                                                         Integer limit,
                                                         List<String> symbol,
                                                         @NonNull final ResponseListener<MoneyIncomes> moneyIncomesListener) {

        // symbols are sent as one comma separated string
        StringBuilder symbolsStringBuilder = new StringBuilder();

        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", BaseService.TURKISH_LOCALE);
        String start = (startDate != null) ? simpleDateFormat.format(startDate) : null;
        String end = (endDate != null) ? simpleDateFormat.format(endDate) : null;

        // A null limit becomes 10; any given value, zero or negative included, is sent unchanged.
        if (limit == null) {
            limit = 10;
        }

        // Commas go only between items: A, B, C gives "A,B,C", one item gives "A", and a null or
        // empty list leaves the builder empty, so an empty string is sent, never null.
        if (symbol != null && !symbol.isEmpty()) {
            for (int i = 0; i < symbol.size(); i++) {
                symbolsStringBuilder.append(symbol.get(i));
                if (i != symbol.size() - 1) {
                    symbolsStringBuilder.append(",");
                }
            }
        }

        MoneyIncomeAnalysisRetrofitInterface miari = createService(MoneyIncomeAnalysisRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "tradeDistribution", "equity", "url");

        // The token gets the 'jwt ' prefix used across these services.
        Call<MoneyIncomes> call = miari.moneyIncomesAnalysisDate("jwt " + dumrulManager.getToken(), url, start, end,limit,symbolsStringBuilder.toString());
        call.enqueue(new DumrulCallback<>(moneyIncomesListener));
        return call;
    }

    /**
     * Unlike the date variant, both bounds are primitive longs sent as raw numbers with no
     * formatting, so they are always present and their unit is whatever the endpoint expects.
     */
    public Call<MoneyIncomes> getMonetIncomeAnalysisHour(long startDate,
                                                         long endDate,
                                                         Integer limit,
                                                         List<String> symbol,
                                                         @NonNull final ResponseListener<MoneyIncomes> moneyIncomesListener) {
        // symbols are sent as one comma separated string
        StringBuilder symbolsStringBuilder = new StringBuilder();

        if (symbol != null && !symbol.isEmpty()) {
            for (int i = 0; i < symbol.size(); i++) {
                symbolsStringBuilder.append(symbol.get(i));
                if (i != symbol.size() - 1) {
                    symbolsStringBuilder.append(",");
                }
            }
        }

        // Here the limit default is applied after joining; the order makes no difference because
        // the two steps are independent.
        if (limit == null) {
            limit = 10;
        }

        MoneyIncomeAnalysisRetrofitInterface miari = createService(MoneyIncomeAnalysisRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "tradeDistribution", "equity", "url");

        // Same discovered URL as the date variant; only the interface method and the range
        // arguments differ.
        Call<MoneyIncomes> call = miari.moneyIncomesAnalysisHour("jwt " + dumrulManager.getToken(), url, startDate,endDate, limit, symbolsStringBuilder.toString());
        call.enqueue(new DumrulCallback<>(moneyIncomesListener));
        return call;
    }

    /**
     * The single symbol is sent as given with no joining or null check; a null limit again
     * defaults to 10.
     */
    public Call<SingleMoneyIncomes> getSingleMoneyIncomes(String symbol, Integer limit, @NonNull final ResponseListener<SingleMoneyIncomes> singleMoneyIncomesListener) {
        if (limit == null) {
            limit = 10;
        }
        MoneyIncomeAnalysisRetrofitInterface miari = createService(MoneyIncomeAnalysisRetrofitInterface.class);
        // The singleequity key resolves a separate URL from the equity key used by the list
        // methods.
        String url = getUrlFromDiscovery("rest", "tradeDistribution", "singleequity", "url");

        Call<SingleMoneyIncomes> call = miari.singleMoneyIncomesAnalysis("jwt " + dumrulManager.getToken(), url, limit, symbol);
        call.enqueue(new DumrulCallback<>(singleMoneyIncomesListener));
        return call;
    }
}
