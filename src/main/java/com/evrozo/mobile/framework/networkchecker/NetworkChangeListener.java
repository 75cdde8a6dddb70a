/*
 * Callback that gets the result of each delayed connectivity check; true means online.
 */
package com.evrozo.mobile.framework.networkchecker;

public interface NetworkChangeListener {
    void onNetworkChange(boolean isOnline);
}
