/*
 * Obtains a token with HTTP Basic credentials, either asynchronously through a listener or by
 * blocking. Both paths build the same request from createAuthKey, the constant "M" and the URL
 * carried by the TokenRequest. They use no discovery lookup and send no jwt token.
 */
package com.belmenex.dumrul.rest.services;

import android.util.Base64;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Token;
import com.belmenex.dumrul.rest.models.TokenRequest;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.TokenRequestRetrofitInterface;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

@SuppressWarnings("unused")
public class TokenService extends BaseService {
    @Inject
    TokenService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * Encodes "user:pass" as UTF-8 Base64 without padding or line breaks. For example, "ab:c"
     * gives "YWI6Yw" instead of "YWI6Yw==". A null name or password becomes the text "null".
     */
    private String createAuthKey(TokenRequest tokenRequest) {
        String credentials = tokenRequest.getUserName() + ":" + tokenRequest.getUserPass();
        byte[] authKey = credentials.getBytes(StandardCharsets.UTF_8);

        return "Basic " + Base64.encodeToString(authKey, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Fire-and-forget: the call is not returned, so it cannot be cancelled by the caller.
     */
    public void getToken(TokenRequest tokenRequest, final ResponseListener<Token> responseListener) {
        TokenRequestRetrofitInterface tokenRequestRetrofitInterface = createService(TokenRequestRetrofitInterface.class);
        String authKey = createAuthKey(tokenRequest);
        Call<Token> tokenCall = tokenRequestRetrofitInterface.requestToken(authKey, "M", tokenRequest.getUrl());
        tokenCall.enqueue(new DumrulCallback<>(responseListener));
    }

    /**
     * Blocks the calling thread. It throws IOException on a network failure or a non-2xx code, and
     * can still return null when a successful response has no body.
     */
    public Token getTokenSync(TokenRequest tokenRequest) throws IOException {
        TokenRequestRetrofitInterface tokenRequestRetrofitInterface = createService(TokenRequestRetrofitInterface.class);
        String authKey = createAuthKey(tokenRequest);
        Response<Token> tokenResponse = tokenRequestRetrofitInterface.requestToken(authKey, "M", tokenRequest.getUrl()).execute();
        if (!tokenResponse.isSuccessful()) {
            throw new IOException("Token Requset failed: ResponseCode=" + tokenResponse.code());
        }
        return tokenResponse.body();
    }
}
