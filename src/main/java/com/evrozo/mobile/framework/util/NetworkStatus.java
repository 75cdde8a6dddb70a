/*
 * Connection kinds NetworkUtils records, with NA before any check.
 */
package com.evrozo.mobile.framework.util;

public enum NetworkStatus {
    WIFI, CELLULAR, VPN, OTHER, NONE, NA
}
