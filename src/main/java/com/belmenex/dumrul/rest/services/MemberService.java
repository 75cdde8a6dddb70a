/*
 * Requests the member list from the analyst REST service. requestAkdMemberList looks up the
 * endpoint URL by discovery keys and sends it with the session token. It then enqueues the call
 * with a DumrulCallback wrapping the listener and returns the Call so the caller can cancel it.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.AkdRequestsRetrofitInterface;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Implements member requests
 */
public class MemberService extends BaseService {

    @Inject
    MemberService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<List<Member>> requestAkdMemberList(@NonNull final ResponseListener<List<Member>> memberListener) {
        AkdRequestsRetrofitInterface arri = createService(AkdRequestsRetrofitInterface.class);

        // The four keys name a nested path in the discovery data; a different path would resolve
        // another endpoint.
        String url = getUrlFromDiscovery("rest", "metaData", "members", "url");

        // The token is sent with a 'jwt ' prefix, as in the other services here.
        Call<List<Member>> listCall = arri.requestMembers("jwt " + dumrulManager.getToken(), url);
        listCall.enqueue(new DumrulCallback<>(memberListener));

        return listCall;
    }
}
