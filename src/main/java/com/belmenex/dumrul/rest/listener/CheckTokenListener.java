/*
 * Callback with one method for a valid token and one for a failed renewal, carrying its cause.
 */
package com.belmenex.dumrul.rest.listener;

public interface CheckTokenListener {
    void onTokenValid();
    void onTokenRenewalFailed(Throwable throwable);
}
