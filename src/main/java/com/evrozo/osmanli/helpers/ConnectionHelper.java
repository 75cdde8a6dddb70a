/*
 * Builds a short label for the device's current connection. On Android M and later, getNetworkType
 * inspects the active network and returns WIFI, MOBIL with a generation from getMobileGeneration,
 * VPN or OTHER when connected, and NO CONNECTION otherwise. Earlier versions return the platform
 * type name of the first network from getAllNetworks, or an empty string when there is none.
 */
package com.evrozo.osmanli.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public class ConnectionHelper {
    /**
     * Maps the NetworkInfo subtype to a generation label. LTE, IWLAN and code 19 give 4.5G, NR
     * gives 5G, and unknown or unlisted subtypes give a question mark. For example HSPAP yields
     * 3G, so getNetworkType returns MOBIL - 3G.
     */
    private static String getMobileGeneration(NetworkInfo info) {
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4.5G";
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4.5G";
            case 19: // LTE carrier aggregation, not a public TelephonyManager constant
                return "4.5G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return "?";
        }
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The connected state comes from NetworkInfo, while the transport comes from the
            // NetworkCapabilities of the same active network.
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            NetworkInfo ni = connectivityManager.getActiveNetworkInfo();

            if (ni != null && ni.isConnected()) {
                // Transports are checked in order, so a network that reports both Wi-Fi and VPN is
                // labelled WIFI, and VPN appears only when neither Wi-Fi nor cellular is present.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return "WIFI";
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return "MOBIL" + " - " + getMobileGeneration(ni);
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return "VPN";
                } else {
                    return "OTHER";
                }
            } else {
                return "NO CONNECTION";
            }
        } else {
            // Takes the first entry of getAllNetworks rather than querying the active network.
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks.length > 0) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[0]);
                return networkInfo.getTypeName();
            }
        }

        // Reached only on devices older than M that list no networks.
        return "";
    }
}
