/*
 * Requests broker trading volume from the analyst Retrofit instance. The service type picks the
 * discovery endpoint: STOCK, FUTURE or OPTION. The symbol type and calculation type are sent by
 * their getName() values, along with an optional date and a limit. The call is enqueued so
 * DumrulCallback reports to the listener, and it is returned so the caller can cancel it.
 */
package com.belmenex.dumrul.rest.services;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.akdvolume.AkdVolume;
import com.belmenex.dumrul.rest.models.akdvolume.enums.AkdVolumeServiceType;
import com.belmenex.dumrul.rest.models.akdvolume.enums.AkdVolumeSymbolType;
import com.belmenex.dumrul.rest.models.akdvolume.enums.CalculationForType;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.AkdVolumeRequestRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AkdVolumeService extends BaseService {

    @Inject
    AkdVolumeService(@Named("ANALYST_RETROFIT_PROVIDER") Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<AkdVolume> requestVolume(AkdVolumeServiceType akdVolumeServiceType, AkdVolumeSymbolType akdVolumeSymbolType, CalculationForType calculationForType, Date date, String limitStr, @NonNull ResponseListener<AkdVolume> listener) {
        // A null or empty limit defaults to "5".
        if (limitStr == null || limitStr.isEmpty()) {
            limitStr = "5";
        }
        AkdVolumeRequestRetrofitInterface akdVolumeRequestRetrofitInterface = createService(AkdVolumeRequestRetrofitInterface.class);
        // Starts empty, so a service type outside the three cases below leaves the url empty. A
        // null service type makes the switch throw NullPointerException.
        String url = "";
        switch (akdVolumeServiceType) {
            case STOCK:
                url = getUrlFromDiscovery("rest", "brokerTradingVolume", "url");
                break;
            case FUTURE:
                url = getUrlFromDiscovery("rest", "brokerViopTradingVolume", "url");
                break;
            case OPTION:
                url = getUrlFromDiscovery("rest", "brokerOptionTradingVolume", "url");
                break;
        }
        Call<AkdVolume> akdVolumeCall;
        // Without a date, the overload that takes no date is called. With a date, the date is sent
        // as yyyy-MM-dd text. Both paths call getName() on the symbol and calculation types, so
        // those two arguments must be non-null.
        if (date == null) {
            akdVolumeCall = akdVolumeRequestRetrofitInterface.requestAkdVolume("jwt " + dumrulManager.getToken(), url,
                    akdVolumeSymbolType.getName(), calculationForType.getName(), limitStr);
        } else {
            // The formatter is built locally on each call, so no SimpleDateFormat instance is
            // shared across threads.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", TURKISH_LOCALE);
            akdVolumeCall = akdVolumeRequestRetrofitInterface.requestAkdVolume("jwt " + dumrulManager.getToken(),
                    url, akdVolumeSymbolType.getName(), calculationForType.getName(),
                    simpleDateFormat.format(date), limitStr);
        }
        akdVolumeCall.enqueue(new DumrulCallback<>(listener));
        return akdVolumeCall;
    }
}
