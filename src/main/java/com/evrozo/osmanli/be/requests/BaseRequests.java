/*
 * Shared plumbing for the singleton request classes. createService builds a Retrofit proxy for a
 * given interface and base URL, using Gson for bodies and an OkHttp client with 30-second connect
 * and read timeouts and a TLSSocketFactory. logResponse and logFailure write the request URL, and
 * then the response body or the error, to LogUtils under a named banner. URLS holds the fixed base
 * URLs used by SymbolDetailRequest and ViopInitialMarginRequest.
 */
package com.evrozo.osmanli.be.requests;

import com.solrera.internal.mtxutil.LogUtils;
import com.belmenex.basewebconnection.TLSSocketFactory;

import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

abstract class BaseRequests {

    private OkHttpClient createHttpClient() throws Exception {

        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        // Initialising with a null KeyStore makes the factory use the platform's default trusted
        // certificates. The first trust manager is cast to X509TrustManager because OkHttp needs
        // one alongside the custom socket factory.
        final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);

        client.sslSocketFactory(new TLSSocketFactory(), (X509TrustManager)trustManagerFactory.getTrustManagers()[ 0 ]);
        return client.build();
    }

    protected static class URLS {
        public static String VIOP_INITIAL_MARGIN_URL= "https://www.market-data.example/";
        public static String SYMBOL_DETAIL_URL= "https://web.market-data.example/FinanceDataCenter/IMKB-OZEL/";
        public static String BES_FON_URL= "http://www.market-data.example/BesTEST/Mobil/Service.ashx/";
    }

    <W> W createService(Class<W> s, String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create());

        // If building the client throws, the error is logged and Retrofit falls back to its own
        // default OkHttpClient, which lacks these timeouts and the TLSSocketFactory.
        try {
            builder.client(createHttpClient());
        } catch (Exception e) {
            LogUtils.e("Bridge Error","" + e.getMessage() + "\n" + ((e.getStackTrace()!=null&&e.getStackTrace().length>0)?e.getStackTrace()[0]:""));
        }
        return builder.build().create(s);
    }

    <W> void logFailure(Call<W> call, Throwable e, String requestName ) {
        LogUtils.v("************************************************************" + "\n" +
                "REQUEST NAME : " + requestName);
        LogUtils.v("REQUEST :" + "\n" + call.request().url());
        LogUtils.e(e);
    }

    void logResponse(Response response, String requestName ) {
        LogUtils.v("************************************************************" + "\n" +
                "REQUEST NAME : " + requestName);
        LogUtils.v("REQUEST :" + "\n" + response.raw().request().url());
        LogUtils.v("RESPONSE :" + "\n" + response.body());
    }

}
