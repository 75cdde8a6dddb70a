/*
 * An OkHttp interceptor that sends each request once. On a 401 answer, it may renew the token
 * through DumrulManager and resend the request one time with a fresh "jwt " Authorization header.
 * A single instance is shared as a singleton, holding only the manager and the logger.
 */
package com.belmenex.dumrul.rest.services.auth;

import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.belmenex.dumrul.DumrulManager;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Singleton
public class MtxAnalystAuthInterceptor implements Interceptor {
    private DumrulManager dumrulManager;
    private Logger logger;

    private static final String TAG = "MtxAnalystAuthInterceptor";

    @Inject
    public MtxAnalystAuthInterceptor(DumrulManager dumrulManager, Logger logger) {
        this.dumrulManager = dumrulManager;
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token;
        Request request;
        Response response;

        // The request is sent before anything is checked, so a renewed token is used only after a
        // real 401 comes back.
        response = chain.proceed(chain.request());
        request = chain.request();

        // On an expired token, re-authenticate and retry the request once with the new token
        if (response.code() == 401) {
            // Requests whose URL contains "topach", and requests sent without a token, are never
            // retried, and their 401 is returned as is.
            if(!request.url().toString().contains("topach") && request.header("Authorization") != null){
                logger.log(LogType.INFO, TAG, "TOKEN EXPIRED!");

                String authHeader = request.header("Authorization");
                // The header is split on whitespace. "jwt abc" gives the old token "abc", while a
                // header holding only "jwt" gives an empty token.
                String[] authHeaderValues = authHeader.split("\\s+");
                if (authHeaderValues.length > 1)
                    token=authHeaderValues[1];
                else
                    token="";

                // If renewal fails, the original 401 response is returned untouched.
                if (dumrulManager.reAuthenticate(token)) {
                    Request.Builder builder = request.newBuilder()
                            .header("Authorization", "jwt " + dumrulManager.getToken())
                            .method(request.method(), request.body());
                    // The first response is closed before proceeding again, as OkHttp requires
                    // when an interceptor calls proceed a second time. The retried response is
                    // returned whatever its status, so there is never a second retry.
                    response.close();
                    response = chain.proceed(builder.build());
                }
            }
        }

        return response;
    }
}
