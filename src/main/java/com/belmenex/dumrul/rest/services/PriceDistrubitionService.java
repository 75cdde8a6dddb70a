/*
 * Requests the price distribution list for a symbol, optionally limited to a date range. The
 * method resolves the endpoint from discovery, chooses between two interface overloads depending
 * on whether both dates are present, attaches the user's token as a jwt header, enqueues the call
 * and returns it; results reach the listener through DumrulCallback.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.PriceDistribution;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.PriceDistributionRequestsRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PriceDistrubitionService extends BaseService{
    @Inject
    PriceDistrubitionService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<List<PriceDistribution>> requestPriceDistrubition(@NonNull String symbol, @Nullable Date startDate, @Nullable Date endDate, @NonNull ResponseListener<List<PriceDistribution>> responseListener){
        PriceDistributionRequestsRetrofitInterface service = this.createService(PriceDistributionRequestsRetrofitInterface.class);
        // Unlike the pivot and news services, this discovery lookup passes three keys: rest, tpd
        // and url.
        String urlKey = getUrlFromDiscovery("rest", "tpd", "url");
        Call<List<PriceDistribution>> call;
        // The date range is sent only when both dates are given
        if (startDate!=null && endDate!=null) {
            // Dates are sent as four-digit year, two-digit month and two-digit day joined by
            // hyphens, formatted with the Turkish locale so the text does not depend on the device
            // locale.
            SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd", BaseService.TURKISH_LOCALE);

            call = service.requestPriceDistribution("jwt " + this.dumrulManager.getToken(), urlKey, symbol,dateFormat.format(startDate), dateFormat.format(endDate));
        }
        else {
            // If either date is null, this shorter overload is used and the other date, even when
            // given, is not sent.
            call = service.requestPriceDistribution("jwt " + this.dumrulManager.getToken(), urlKey, symbol);
        }
        // The call is enqueued before it is returned, so the caller gets a request in flight that
        // it can cancel, not one to execute.
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }

}
