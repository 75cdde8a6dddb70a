/*
 * Requests indicator positions for technical analysis. It builds the interface, looks up the
 * techAnalysis/indPos URL, and sends "jwt " plus the current token with the caller's params
 * string. DumrulCallback routes the result to the listener.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.primeDashboard.IndicatorPositions;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.TechnicalAnalysisRetrofitInterface;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

@SuppressWarnings("unused")
public class TechnicalAnalysisService extends BaseService {
    @Inject
    TechnicalAnalysisService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * Returns nothing, so unlike the other request methods here the caller cannot cancel this
     * call. params is passed through unchanged.
     */
    public void getTechnicalAnalysis(String params, @NonNull final ResponseListener<List<IndicatorPositions>> responseListener) {
        TechnicalAnalysisRetrofitInterface technicalAnalysisRetrofitInterface = createService(TechnicalAnalysisRetrofitInterface.class);
        String requestUrl = getUrlFromDiscovery("rest", "techAnalysis", "indPos",  "url");
        Call<List<IndicatorPositions>> call = technicalAnalysisRetrofitInterface.technicalAnalysis("jwt " + dumrulManager.getToken(), requestUrl,params);
        call.enqueue(new DumrulCallback<>(responseListener));
    }

}
