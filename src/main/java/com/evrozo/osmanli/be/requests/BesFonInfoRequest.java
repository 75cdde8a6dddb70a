/*
 * Fetches the GetKumulBilgiBirikim data as a JSON-RPC call and reports either a BesKumulInfoAcc or
 * an exception to a RequestListener. The base URL comes from the app config's Fiba server entry,
 * and the request body carries AccountManager's getMto value. The asynchronous result passes
 * through one Retrofit callback, which turns empty bodies and server-flagged errors into failures.
 */
package com.evrozo.osmanli.be.requests;

import androidx.annotation.NonNull;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.RequestListener;
import com.evrozo.osmanli.be.models.besinfoacc.BesKumulInfoAcc;
import com.evrozo.osmanli.be.requests.retrofit.interfaces.BesKumulIfoAccInterface;
import com.evrozo.osmanli.be.requests.retrofit.jsonrequest.BesInfoRequest;
import com.evrozo.osmanli.be.requests.retrofit.jsonrequest.JsonRPCRequest;

import java.net.UnknownServiceException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BesFonInfoRequest extends BaseRequests{

    private static BesFonInfoRequest instance;

    private BesFonInfoRequest() {
    }

    public static BesFonInfoRequest getInstance() {
        if (instance == null) {
            instance = new BesFonInfoRequest();
        }
        return instance;
    }


    public void getBesKumulInfoAccData(RequestListener<BesKumulInfoAcc> listener) {

        final String FIBA_URL = DefaultApplication.appConfig.getServers().getFiba();

        // Retrofit requires a base URL ending in "/", so one is appended when missing; for
        // example, a value ending in "api" becomes "api/".
        String besFonURL = FIBA_URL;
        if(!besFonURL.endsWith("/")){
            besFonURL =  String.format("%s/", besFonURL);
        }

        Callback<BesKumulInfoAcc> callback = (new Callback<BesKumulInfoAcc>() {

            @Override
            public void onResponse(@NonNull Call<BesKumulInfoAcc> call, @NonNull Response<BesKumulInfoAcc> response) {

                logResponse(response, "GetKumulBilgiBirikim");

                // A reply whose body carries isException or errFlag still counts as a failure.
                // Both that case and a null body go through onFailure, so the listener gets
                // exactly one onFail call.
                if (response.body() != null) {
                    if (response.body().getIsException()||response.body().getErrFlag()) {
                        onFailure(call, new UnknownServiceException(response.body().getErrMsgEx()));
                    } else {
                        listener.onSuccess(response.body());
                    }
                } else {
                    onFailure(call, new UnknownServiceException());
                }

            }

            @Override
            public void onFailure(@NonNull Call<BesKumulInfoAcc> call, @NonNull Throwable e) {
                logFailure(call, e, "GetKumulBilgiBirikim");
                listener.onFail(new Exception(e));
            }

        });

        JsonRPCRequest jsonRPCRequest =
                new JsonRPCRequest("GetKumulBilgiBirikim",
                        new BesInfoRequest(new BesInfoRequest.RequestData(AccountManager.getInstance().getMto())));

        // The same URL is passed both as the base URL and as the processRPC argument, and each
        // call builds a fresh Retrofit service and client.
        createService(BesKumulIfoAccInterface.class, besFonURL).processRPC(besFonURL, jsonRPCRequest).enqueue(callback);
    }


}
