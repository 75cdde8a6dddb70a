/*
 * Fetches detail for one bist_code from the fixed SYMBOL_DETAIL_URL and passes it to a
 * RequestListener. The service returns a list, of which only the first element is delivered. An
 * empty or missing list is reported as a failure through the same onFailure path used for network
 * errors.
 */
package com.evrozo.osmanli.be.requests;

import androidx.annotation.NonNull;

import com.evrozo.osmanli.be.RequestListener;
import com.evrozo.osmanli.be.models.SymbolDetail;
import com.evrozo.osmanli.be.requests.retrofit.interfaces.SymbolDetailInterface;

import java.net.UnknownServiceException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SymbolDetailRequest extends BaseRequests {

    private static SymbolDetailRequest instance;

    private SymbolDetailRequest() {
    }

    public static SymbolDetailRequest getInstance() {
        if (instance == null) {
            instance = new SymbolDetailRequest();
        }
        return instance;
    }

    /**
     * Each call creates a new Retrofit service and client, so no connection state is kept between
     * calls.
     */
    public void getSymbolDetail(String bist_code, RequestListener<SymbolDetail> listener) {

        Callback<List<SymbolDetail>> callback = (new Callback<List<SymbolDetail>>() {

            @Override
            public void onResponse(@NonNull Call<List<SymbolDetail>> call, @NonNull Response<List<SymbolDetail>> response) {

                logResponse(response, "getSymbolDetail");

                // Elements beyond index 0 are ignored. A null body, which includes non-2xx replies
                // because Retrofit leaves their body null, and an empty list both become an
                // UnknownServiceException.
                if (response.body() != null && response.body().size() > 0) {
                    listener.onSuccess(response.body().get(0));
                } else {
                    onFailure(call, new UnknownServiceException());
                }

            }

            @Override
            public void onFailure(@NonNull Call<List<SymbolDetail>> call, @NonNull Throwable e) {
                logFailure(call, e, "getSymbolDetail");
                listener.onFail(new Exception(e));
            }

        });

        SymbolDetailInterface symbolDetailRequest = createService(SymbolDetailInterface.class, URLS.SYMBOL_DETAIL_URL);
        symbolDetailRequest.symbolDetail("MOBILEONLINEDATA", bist_code).enqueue(callback);
    }



}
