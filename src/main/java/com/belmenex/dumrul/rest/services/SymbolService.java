/*
 * Fetches symbol, exchange, market and market-category data over Retrofit. Each public request
 * method builds the interface through createService and looks its URL up with getUrlFromDiscovery.
 * It passes "jwt " plus the manager's token, read at call time, then enqueues the call and returns
 * it so the caller can cancel it. Most results go straight to the listener through DumrulCallback.
 * The category tree is parsed here by fillCategories and stored on dumrulManager before the
 * listener hears of it.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.helpers.JsonUtil;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Market;
import com.belmenex.dumrul.rest.models.MarketCategory;
import com.belmenex.dumrul.rest.models.MarketViop;
import com.belmenex.dumrul.rest.models.exception.ServerException;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.SymbolRequestsRetrofitInterface;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@SuppressWarnings("unused")
public class SymbolService extends BaseService {
    @Inject
    SymbolService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * symbolTitleList pathini (urlPath) olusturmak icin yardimci method
     */
    private void fillCategories(List<MarketCategory> marketCategoryList, JsonArray categoryDatas, @Nullable MarketCategory parentMarketCategory, String parentPath) {
        // Walks the array depth first. Each object's urlPath is the parent's path plus "/" and its
        // key, so with parentPath "" a key "a" gives "/a" and its child key "b" gives "/a/b".
        for (int i = 0; i < categoryDatas.size(); i++) {
            JsonObject jo = categoryDatas.get(i).getAsJsonObject();

            MarketCategory marketCategory = new MarketCategory();
            // Top-level categories, reached with a null parent, keep no parent link.
            if (parentMarketCategory != null) {
                marketCategory.setParentMarketCategory(parentMarketCategory);
            }
            marketCategory.setUrlPath(parentPath + "/" + JsonUtil.getValueAsString(jo, "key"));
            marketCategory.setDesc(JsonUtil.getValueAsString(jo, "desc"));
            // Falls back to desc when desc_tr is absent, so descTr is set either way.
            if (jo.has("desc_tr")) {
                marketCategory.setDescTr(JsonUtil.getValueAsString(jo, "desc_tr"));
            } else {
                marketCategory.setDescTr(JsonUtil.getValueAsString(jo, "desc"));
            }

            // A node with children gets its sub-categories filled recursively into its own list
            // and no symbol list. Only a leaf reads its symbols from the value array.
            if (jo.has("children")) {
                fillCategories(marketCategory.getSubCategory(), jo.get("children").getAsJsonArray(), marketCategory, marketCategory.getUrlPath());
            } else {
                marketCategory.setSymbolList(JsonUtil.convertJsonArrayToList(JsonUtil.getValueAsJsonArray(jo, "value"), String.class));
            }
            // Added after its subtree is filled, yet siblings still keep the array's order.
            marketCategoryList.add(marketCategory);
        }
    }

    public Call<List<MAKSymbol>> requestAllSymbols(String timeStamp, @NonNull final ResponseListener<List<MAKSymbol>> listener) {
        SymbolRequestsRetrofitInterface symbolRequestsRetrofitInterface = createService(SymbolRequestsRetrofitInterface.class);

        String requestUrl = getUrlFromDiscovery("rest", "metaData", "symbols", "url");
        Call<List<MAKSymbol>> callSymbols;
        // A null timeStamp requests the full list. Any other value requests symbols by modify
        // date, with the string passed through unchanged.
        if (timeStamp == null) {
            callSymbols = symbolRequestsRetrofitInterface.requestAllSymbols("jwt " + dumrulManager.getToken(), requestUrl, "false");
        } else {
            callSymbols = symbolRequestsRetrofitInterface.requestSymbolsByModifyDate("jwt " + dumrulManager.getToken(), requestUrl, timeStamp);
        }
        callSymbols.enqueue(new DumrulCallback<>(listener));
        return callSymbols;
    }

    /**
     * Same request pattern as requestAllSymbols, using the exchanges URL and no filter.
     */
    public Call<List<Exchange>> requestExchanges(@NonNull final ResponseListener<List<Exchange>> listener) {
        SymbolRequestsRetrofitInterface symbolRequestsRetrofitInterface = createService(SymbolRequestsRetrofitInterface.class);

        String requestUrl = getUrlFromDiscovery("rest", "metaData", "exchanges", "url");
        final Call<List<Exchange>> callExchanges = symbolRequestsRetrofitInterface.requestExchanges("jwt " + dumrulManager.getToken(), requestUrl);
        callExchanges.enqueue(new DumrulCallback<>(listener));
        return callExchanges;
    }

    public Call<List<String>> requestMarketSymbolList(@NonNull final ResponseListener<List<String>> listener, String marketId) {
        SymbolRequestsRetrofitInterface symbolRequestsRetrofitInterface = createService(SymbolRequestsRetrofitInterface.class);

        String requestUrl = getUrlFromDiscovery("rest", "marketSymbolList", "url");
        // marketId is appended with no separator, so the discovered URL must already end where the
        // id starts. A null marketId would be appended as the text "null".
        requestUrl += marketId;
        final Call<List<String>> callSymbolList = symbolRequestsRetrofitInterface.requestMarketSymbolList("jwt " + dumrulManager.getToken(), requestUrl);
        callSymbolList.enqueue(new DumrulCallback<>(listener));
        return callSymbolList;
    }

    /**
     * Uses the same discovery URL as requestMarketSymbolList, but without an id and with true as
     * the last argument. It handles the JsonObject itself instead of using DumrulCallback, because
     * the listener expects parsed MarketCategory objects.
     */
    public Call<JsonObject> requestMarketSymbolTitleList(@NonNull final ResponseListener<List<MarketCategory>> listener) {
        SymbolRequestsRetrofitInterface symbolRequestsRetrofitInterface = createService(SymbolRequestsRetrofitInterface.class);

        String requestUrl = getUrlFromDiscovery("rest", "marketSymbolList", "url");
        final Call<JsonObject> callSymbolTitleList = symbolRequestsRetrofitInterface.requestMarketSymbolTitleList("jwt " + dumrulManager.getToken(), requestUrl, true);
        callSymbolTitleList.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A non-2xx response fails with the HTTP code and message. A 2xx response with no
                // body fails with the code and a fixed message.
                if (response.isSuccessful()) {
                    JsonObject datas = response.body();
                    if (datas != null) {
                        List<MarketCategory> marketCategoryList = new ArrayList<>();
                        // The root's children array holds the top-level categories, which start
                        // from an empty parent path.
                        JsonArray categoryDatas = datas.getAsJsonArray("children");
                        fillCategories(marketCategoryList, categoryDatas, null, "");
                        // The manager is updated before the listener runs, so code reacting to
                        // onSuccess can already read the new categories from it.
                        dumrulManager.setMarketCategories(marketCategoryList);
                        listener.onSuccess(marketCategoryList);
                    } else {
                        listener.onFail("Server error", new ServerException(response.code(), "Json datası null"));
                    }
                } else {
                    listener.onFail("Server error", new ServerException(response.code(), response.message()));
                }
            }

            @Override
            @SuppressWarnings("ConstantConditions")
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Cancelled calls end silently; the listener hears only of other failures.
                if (!call.isCanceled()) {
                    listener.onFail(t.getMessage(), t);
                }
            }
        });
        return callSymbolTitleList;
    }

    public Call<List<Market>> requestMarkets(@NonNull final ResponseListener<List<Market>> listener) {
        SymbolRequestsRetrofitInterface symbolRequestsRetrofitInterface = createService(SymbolRequestsRetrofitInterface.class);

        String requestUrl = getUrlFromDiscovery("rest", "metaData", "markets", "url");
        final Call<List<Market>> callMarkets = symbolRequestsRetrofitInterface.requestMarkets("jwt " + dumrulManager.getToken(), requestUrl);
        callMarkets.enqueue(new DumrulCallback<>(listener));
        return callMarkets;
    }

    /**
     * Markets and VIOP markets follow the same pattern, each with its own metaData key, and both
     * return the call for cancelling.
     */
    public Call<List<MarketViop>> requestViopMarkets(@NonNull final ResponseListener<List<MarketViop>> listener) {
        SymbolRequestsRetrofitInterface symbolRequestsRetrofitInterface = createService(SymbolRequestsRetrofitInterface.class);

        String requestUrl = getUrlFromDiscovery("rest", "metaData", "viopMarkets", "url");
        final Call<List<MarketViop>> callViopMarkets = symbolRequestsRetrofitInterface.requestViopMarkets("jwt " + dumrulManager.getToken(), requestUrl);
        callViopMarkets.enqueue(new DumrulCallback<>(listener));
        return callViopMarkets;
    }
}
