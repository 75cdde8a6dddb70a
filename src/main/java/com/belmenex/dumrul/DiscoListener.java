/*
 * Callback with a single onComplete notification and no payload.
 */
package com.belmenex.dumrul;

public interface DiscoListener {
    void onComplete();
}
