/*
 * Retrofit declarations for news lists, detail, metadata and counted lists. Typed results are used
 * for the paged list, detail and meta calls, while the language-based searches return untyped
 * JsonObject for the caller to parse.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.google.gson.JsonObject;
import com.belmenex.dumrul.rest.models.news.News;
import com.belmenex.dumrul.rest.models.news.NewsMeta;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NewsRequestRetrofitInterface {
    /**
     * Paged request: page and pageSize are ints and always sent. The content and qid strings are
     * dropped from the query when null.
     */
    @GET
    Call<List<News>> requestNews(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("content") String content, @Query("page") int page, @Query("pageSize") int pageSize, @Query("qid") String qid);

    /**
     * Language and query search; the withComment overload below adds one more query parameter to
     * the same form.
     */
    @GET
    Call<JsonObject> requestNews(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("language") String language, @Query("query") String query);

    @GET
    Call<JsonObject> requestNews(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("language") String language, @Query("query") String query, @Query("withComment") String withComment);

    @GET
    Call<News> requestNewsDetail(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("id") String id);

    /**
     * The only call here without an Authorization header, so meta is requested anonymously.
     */
    @GET
    Call<NewsMeta> requestNewsMeta(@Url String fullUrl);

    /**
     * Asks for a fixed count of news items in a language, without a search query.
     */
    @GET
    Call<JsonObject> requestNewsWithCount(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("language") String language, @Query("count") int count, @Query("withComment") String withComment);

    /**
     * Combines the query search with a count limit and the withComment flag.
     */
    @GET
    Call<JsonObject> requestRelatedNewsWithCount(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("language") String language, @Query("query") String query, @Query("count") int count, @Query("withComment") String withComment);
}
