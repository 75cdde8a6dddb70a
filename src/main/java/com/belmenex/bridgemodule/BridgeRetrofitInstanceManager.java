package com.belmenex.bridgemodule;

import android.util.Log;

import com.datatheorem.android.trustkit.TrustKit;
import com.google.gson.GsonBuilder;
import com.belmenex.bridgemodule.data.deserializers.ActionColorDeserializer;
import com.belmenex.bridgemodule.data.deserializers.LicenseStatusDeserializer;
import com.belmenex.bridgemodule.data.deserializers.NotificationStatusDeserializer;
import com.belmenex.bridgemodule.data.models.suggestion.SuggestionItem;
import com.belmenex.bridgemodule.models.response.NotificationItem;
import com.belmenex.bridgemodule.models.response.licensemodel.LicenseList;
import com.belmenex.basewebconnection.TLSSocketFactory;

import java.io.IOException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public enum BridgeRetrofitInstanceManager
{
    INSTANCE;

    /**
     * A plain HashMap, so every read and write goes through the INSTANCE lock.
     */
    private final Map<String, Retrofit> instanceMap = new HashMap<>();

    private Interceptor loggingInterceptor;
    private Interceptor headerInterceptor;
    private Interceptor receivedCookiesInterceptor;
    private Interceptor addCookiesInterceptor;
    /**
     * Both timeouts are applied as seconds, and their setters take the same unit.
     */
    private int        readTimeout       = 20; //seconds
    private int connectionTimeout = 20; //seconds
    /**
     * Null or empty means responses keep their own charset.
     */
    private String     encoding;

    private OkHttpClient buildOkHttpClient(String baseUrlHost) throws KeyStoreException, NoSuchAlgorithmException, KeyManagementException
    {
        // Interceptors run in the order they are added, with the first added being outermost: the
        // logging interceptor, added last, sees the request after all the others have changed it
        // and sees the response before the charset rewrite.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(connectionTimeout, TimeUnit.SECONDS)
                                                                 .readTimeout(readTimeout, TimeUnit.SECONDS);
        // Requests are sent without the trailing slash added to the base URL
        builder.addInterceptor(new TrailingSlashRemovingInterceptor());
        if(encoding != null && encoding.length() > 0)
        {
            builder.addInterceptor(new ResponseCharsetInterceptor(encoding));
        }
        if(addCookiesInterceptor != null)
        {
            builder.addInterceptor(addCookiesInterceptor);
        }
        if(receivedCookiesInterceptor != null)
        {
            builder.addInterceptor(receivedCookiesInterceptor);
        }
        if(headerInterceptor != null)
        {
            builder.addInterceptor(headerInterceptor);
        }
        if(loggingInterceptor != null)
        {
            builder.addInterceptor(loggingInterceptor);
        }

        // With TrustKit active, its socket factory and trust manager for this host apply the
        // pinning configured for that host.
        if(MTXBridgeManager.getInstance().isTrustKitActive())
        {
            builder.sslSocketFactory(TrustKit.getInstance().getSSLSocketFactory(baseUrlHost),
                                     TrustKit.getInstance().getTrustManager(baseUrlHost));
        }
        else
        {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust anchors; the first
            // trust manager is cast to X509TrustManager for OkHttp.
            tmf.init((KeyStore) null);

            builder.sslSocketFactory(new TLSSocketFactory(), (X509TrustManager) tmf.getTrustManagers()[0]);
        }

        return builder.build();
    }

    private Retrofit buildRetrofit(String endPointUrl)
    {
        if (!endPointUrl.endsWith("/")) {
            endPointUrl = endPointUrl + "/";
        }

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(LicenseList.LicenseStatusType.class, new LicenseStatusDeserializer());
        builder.registerTypeAdapter(SuggestionItem.ActionColor.class, new ActionColorDeserializer());
        builder.registerTypeAdapter(NotificationItem.NotificationStatus.class, new NotificationStatusDeserializer());

        // Scalars is registered first, so String and primitive bodies are handled as plain text
        // before Gson is tried.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(endPointUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(builder.create()));

        // If the URL has no parsable host or the client cannot be built, the error is only logged.
        // Retrofit then falls back to its own default OkHttpClient, without these timeouts,
        // interceptors or socket factory.
        try
        {
            String baseUrlHost = new URL(endPointUrl).getHost();
            retrofitBuilder.client(buildOkHttpClient(baseUrlHost));
        }
        catch(Exception e)
        {
            Log.e("Retrofit", e.getMessage(), e);
        }

        return retrofitBuilder.build();
    }

    public Retrofit getRetrofit(String endPointUrl)
    {
        synchronized(INSTANCE)
        {
            // Built while holding the lock, so two threads asking for the same URL share one
            // instance.
            Retrofit Retrofit = instanceMap.get(endPointUrl);
            if(Retrofit == null)
            {
                Retrofit = buildRetrofit(endPointUrl);
                instanceMap.put(endPointUrl, Retrofit);
            }
            return Retrofit;
        }
    }

    public void setLoggingInterceptor(Interceptor loggingInterceptor)
    {
        synchronized(INSTANCE)
        {
            this.instanceMap.clear();
            this.loggingInterceptor = loggingInterceptor;
        }
    }

    public void setHeaderInterceptor(Interceptor headerInterceptor)
    {
        synchronized(INSTANCE)
        {
            this.instanceMap.clear();
            this.headerInterceptor = headerInterceptor;
        }
    }

    public void setReadTimeout(int timeout)
    {
        synchronized(INSTANCE)
        {
            this.instanceMap.clear();
            this.readTimeout = timeout;
        }
    }

    public void setConnectionTimeout(int timeout)
    {
        synchronized(INSTANCE)
        {
            this.instanceMap.clear();
            this.connectionTimeout = timeout;
        }
    }

    public void setEncoding(String encoding)
    {
        synchronized(INSTANCE)
        {
            this.instanceMap.clear();
            this.encoding = encoding;
        }
    }

    public void setReceivedCookiesInterceptor(Interceptor receivedCookiesInterceptor)
    {
        synchronized(INSTANCE)
        {
            this.instanceMap.clear();
            this.receivedCookiesInterceptor = receivedCookiesInterceptor;
        }
    }

    public void setAddCookiesInterceptor(Interceptor addCookiesInterceptor)
    {
        synchronized(INSTANCE)
        {
            this.instanceMap.clear();
            this.addCookiesInterceptor = addCookiesInterceptor;
        }
    }

    /**
     * Rewrites every response body as text/plain in the configured charset, replacing the server's
     * content type; the whole body is read into memory first.
     */
    private static class ResponseCharsetInterceptor implements Interceptor
    {
        private String charset;
        public ResponseCharsetInterceptor(String charset)
        {
            this.charset = charset;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException
        {
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder()
                                   .body(ResponseBody.create(MediaType
                                           .parse("text/plain; charset=" + charset), originalResponse.body().bytes()))
                                   .build();
        }
    }

    private static class TrailingSlashRemovingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String url = chain.request().url().toString();
            if (url.endsWith("/")) { //remove trailing slash
                url = url.substring(0, url.length() - 1);
            }
            // The request is rebuilt even when the URL had no slash to remove.
            Request request = chain.request().newBuilder().url(url).build();
            return chain.proceed(request);
        }
    }
}
