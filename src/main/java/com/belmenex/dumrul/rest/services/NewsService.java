package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.exception.ServerException;
import com.belmenex.dumrul.rest.models.news.News;
import com.belmenex.dumrul.rest.models.news.NewsLanguage;
import com.belmenex.dumrul.rest.models.news.NewsMeta;
import com.belmenex.dumrul.rest.models.news.NewsQuery;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.NewsRequestRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Analyst news endpoints. Each request resolves its URL from discovery and is enqueued before it
 * is returned, so callers get a live handle they can cancel.
 */
public class NewsService extends BaseService {

    @Inject
    NewsService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * Shared callback for the JsonObject searches. A successful body is reduced to its "id"
     * string, and nothing else from the body reaches the listener.
     */
    private Call<JsonObject> enqueue(@NonNull final ResponseListener<String> listener, Call<JsonObject> call){
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // A call cancelled through the returned handle reports nothing, so listeners never
                // hear about their own cancellation.
                if (!call.isCanceled()) {
                    listener.onFail(t.getMessage(), t);
                }
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                String data;
                if (response.isSuccessful()) {
                    JsonObject summary= response.body();
                    data= summary.get("id").getAsString();
                    listener.onSuccess(data);
                } else {
                    // A non-2xx reply reaches onFail with fixed text. The HTTP code and message
                    // travel inside the ServerException.
                    listener.onFail("Server error", new ServerException(response.code(), response.message()));
                }
            }
        });
        return call;
    }

    public Call<JsonObject> requestDailyNews(@NonNull ResponseListener<String> listener, NewsLanguage language) {
        // Get today in yyyy-MM-dd format
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", BaseService.TURKISH_LOCALE);
        // Today is read in the device's default time zone. The Turkish locale only affects
        // formatting.
        String today = dateFormat.format(Calendar.getInstance().getTime());
        NewsQuery query = new NewsQuery.Builder().date(today).build();
        return requestNews(listener, language, query);
    }
    /**
     * Retrieves news with the given parameters.
     * @param listener response listener to be called when response is returned.
     * @param language language of news
     * @param newsQuery all the filters to be used while requesting news.
     */
    public Call<JsonObject> requestNews(@NonNull ResponseListener<String> listener, NewsLanguage language, NewsQuery newsQuery) {
        NewsRequestRetrofitInterface service = this.createService(NewsRequestRetrofitInterface.class);
        String urlKey = getUrlFromDiscovery("rest", "news", "search", "url");
        // The token is read on every request, so a refreshed token applies to the next call
        // without rebuilding the service.
        String auth = "jwt " + this.dumrulManager.getToken();
        Call<JsonObject> call = service.requestNews(auth, urlKey, language.getLangCode(), newsQuery.toRequestString(), newsQuery.getWithComment());
        return enqueue(listener, call);
    }

    /**
     * Get news detail for the given news id
     * @param listener to be called when response is returned.
     * @param newsId newsId to be requested.
     */
    public Call<News> requestNewsDetail(@NonNull ResponseListener<News> listener, String newsId){
        NewsRequestRetrofitInterface service = this.createService(NewsRequestRetrofitInterface.class);
        String urlKey = getUrlFromDiscovery("rest", "news", "id", "url");
        String auth = "jwt " + this.dumrulManager.getToken();
        Call<News> call = service.requestNewsDetail(auth, urlKey, newsId);
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }

    /**
     * Gets news meta.
     */
    public Call<NewsMeta> requestNewsMeta(@NonNull ResponseListener<NewsMeta> listener){
        NewsRequestRetrofitInterface service = this.createService(NewsRequestRetrofitInterface.class);
        String urlKey = getUrlFromDiscovery("rest", "news", "meta", "url");
        // Unlike the other requests here, meta is sent without the jwt header.
        Call<NewsMeta> call = service.requestNewsMeta(urlKey);
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }

    /**
     * Request news with given size.
     * If one needs only finite number of news, this method shall be called.
     * @param listener to be called when response is returned.
     * @param language language of news
     * @param size size of news returned
     * @param withComment determines whether the returned news shall contain comment.
     */
    public Call<JsonObject> requestNewsWithCount(@NonNull ResponseListener<String> listener, NewsLanguage language, int size, boolean withComment){
        // The interface takes the comment flag as the text "true" or "false".
        String comment;
        if (withComment){
            comment = "true";
        }else{
            comment = "false";
        }
        NewsRequestRetrofitInterface service = this.createService(NewsRequestRetrofitInterface.class);
        String urlKey = getUrlFromDiscovery("rest", "news", "search", "url");
        String auth = "jwt " + this.dumrulManager.getToken();
        // This uses the same "search" discovery key as requestNews, but sends a size and no query
        // string.
        Call<JsonObject> call = service.requestNewsWithCount(auth, urlKey, language.getLangCode(), size, comment);
        return enqueue(listener, call);
    }

    public Call<JsonObject> requestRelatedNews(@NonNull ResponseListener<String> listener, NewsLanguage language, String symbol){
        NewsQuery.Builder builder = new NewsQuery.Builder();
        // Only the symbol is set on the query before delegating to requestNews.
        builder.symbol(symbol);
        return requestNews(listener, language, builder.build());
    }

    public Call<JsonObject> requestRelatedNewsWithCount(@NonNull ResponseListener<String> listener, NewsLanguage language, NewsQuery query, int size, boolean withComment){
        String comment;
        if (withComment){
            comment = "true";
        }else{
            comment = "false";
        }

        NewsRequestRetrofitInterface service = this.createService(NewsRequestRetrofitInterface.class);
        String urlKey = getUrlFromDiscovery("rest", "news", "search", "url");
        String auth = "jwt " + this.dumrulManager.getToken();
        // This combines the caller's query with a size on the "search" endpoint.
        Call<JsonObject> call = service.requestRelatedNewsWithCount(auth, urlKey, language.getLangCode(),
                query.toRequestString(), size, comment);
        return enqueue(listener, call);
    }

    /**
     * Requests news page by page.
     * @param listener to be called when response is returned.
     * @param withComment determines whether the result shall contain comment.
     * @param page page number
     * @param newsCount returned news count.
     * @param filterStr filters to be applied.
     */
    public Call<List<News>> requestNews(@NonNull ResponseListener<List<News>> listener, boolean withComment, int page, int newsCount, String filterStr){
        String comment;
        if (withComment){
            comment = "true";
        }else{
            comment = "false";
        }

        NewsRequestRetrofitInterface service = this.createService(NewsRequestRetrofitInterface.class);
        // Paging has its own "page" key. Unlike the searches, it hands the parsed News list to the
        // listener.
        String urlKey = getUrlFromDiscovery("rest", "news", "page", "url");
        String auth = "jwt " + this.dumrulManager.getToken();
        Call<List<News>> call = service.requestNews(auth, urlKey, comment, page, newsCount, filterStr);
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }

}
