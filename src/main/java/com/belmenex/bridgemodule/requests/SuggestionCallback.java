/*
 * Retrofit callback for ReportRequests.getSuggestions that passes failures to
 * ResponseHelper.handleError and responses to ResponseHelper.handleResponse along with a new
 * SuggestionSessionListener. It holds the ReportRequests instance, the listener and the login
 * type, which is everything that listener needs to issue the same request again.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.suggestion.SuggestionResponseItem;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.LoginType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SuggestionCallback implements Callback<SuggestionResponseItem> {
    final ReportRequests requests;
    final MTXBridgeListener listener;
    final LoginType type;

    SuggestionCallback(ReportRequests requests, MTXBridgeListener listener, LoginType type) {
        this.requests = requests;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onFailure(Call<SuggestionResponseItem> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(Call<SuggestionResponseItem> call, Response<SuggestionResponseItem> response) {
        // Each response gets its own listener bound to this callback.
        ResponseHelper.handleResponse(response, listener, new SuggestionSessionListener(this));
    }
}
