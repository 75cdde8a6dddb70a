/*
 * Single-method hook that returns a new token string on demand.
 */
package com.belmenex.dumrul;

public interface TokenRefresher {
    String refreshToken();
}
