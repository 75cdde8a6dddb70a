/*
 * Reports whether the device has a usable network connection and remembers the transport kind
 * found by the last check. checkNetworkConnection queries ConnectivityManager, updates the status
 * field and logs through Logger. getNetworkStatus only returns what the latest check stored, so it
 * reads NA until the first check on API 23 or higher.
 */
package com.evrozo.mobile.framework.util;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkUtils {
    private final ConnectivityManager connectivityManager;
    private final Logger logger;
    /**
     * Starts as NA and is changed only by the API 23+ branch of checkNetworkConnection. Each
     * branch compares against it before logging, so a transport is logged only when it differs
     * from the previous check.
     */
    private NetworkStatus status = NetworkStatus.NA;

    @Inject
    public NetworkUtils(
            ConnectivityManager connectivityManager,
            Logger logger) {
        this.connectivityManager = connectivityManager;
        this.logger = logger;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean checkNetworkConnection() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (actNw == null) {
                if (status != NetworkStatus.NONE)
                    logger.log(LogType.INFO, "BAGLANTI", "YOK");
                status = NetworkStatus.NONE;
                return false;
            }

            // Transports are tested in the order Wi-Fi, cellular, VPN, and the first match decides
            // the recorded status.
            if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                if (status != NetworkStatus.WIFI)
                    logger.log(LogType.INFO, "BAGLANTI", "KABLOSUZ AG");
                status = NetworkStatus.WIFI;
            } else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                if (status != NetworkStatus.CELLULAR)
                    logger.log(LogType.INFO, "BAGLANTI", "TELEFON HATTI");
                status = NetworkStatus.CELLULAR;
            } else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                if (status != NetworkStatus.VPN)
                    logger.log(LogType.INFO, "BAGLANTI", "VPN");
                status = NetworkStatus.VPN;
            } else {
                if (status != NetworkStatus.OTHER)
                    logger.log(LogType.INFO, "BAGLANTI", "DIGER");
                status = NetworkStatus.OTHER;
            }

            // True only when the network both offers internet and has been validated. Unlike the
            // transport lines, this result is logged on every call.
            boolean validatedNetwork = actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

            logger.log(LogType.INFO, "BAGLANTI", "ONAYLANMIŞ BAĞLANTI -> " + (validatedNetwork ? "EVET" : "HAYIR"));
            return validatedNetwork;
        }

        //Daha eski apiler icin
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            logger.log(LogType.INFO, "NETWORK_CONNECTION", "Network Bağlantısı Var.");
            return true;
        }
        logger.log(LogType.INFO, "BAGLANTI", "YOK");
        return false;
    }

    public NetworkStatus getNetworkStatus() {
        return status;
    }
}
