/*
 * Shared base for the REST services. It holds the injected Retrofit and DumrulManager, creates
 * Retrofit interface proxies, and resolves endpoint URLs from the manager's discovery document by
 * a key path. Subclasses pair JWT with the token and format dates with the constants here.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.helpers.JsonUtil;

import java.util.Locale;

import retrofit2.Retrofit;

public abstract class BaseService {
    /**
     * Key names reused in the subclasses' discovery paths.
     */
    protected static class DiscoJSONKeys {
        public static final String REST = "rest";
        public static final String ARF = "arf_v2";
        public static final String URL = "url";
    }

    /**
     * The trailing space separates this word from the token that the subclasses append.
     */
    static final String JWT = "jwt ";
    static final String YYYY_MM_DD_FORMAT = "yyyy-MM-dd";
    static final Locale TURKISH_LOCALE = new Locale("tr", "TR");

    protected Retrofit retrofit;
    protected DumrulManager dumrulManager;

    BaseService(Retrofit retrofit, DumrulManager dumrulManager) {
        this.retrofit = retrofit;
        this.dumrulManager = dumrulManager;
    }

    protected <T> T createService(Class<T> retrofitInterface) {
        return retrofit.create(retrofitInterface);
    }

    /**
     * Passes the manager's current discovery object and the keys, in order, to
     * JsonUtil.getValueAsString, for example ("rest", "dividends", "url").
     */
    protected String getUrlFromDiscovery(String... jsonKeys) {
        return JsonUtil.getValueAsString(dumrulManager.getDiscovery(), jsonKeys);
    }
}
