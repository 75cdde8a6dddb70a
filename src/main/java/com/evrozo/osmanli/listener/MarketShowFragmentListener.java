/*
 * Callback that tells whether the data that was fetched came back empty.
 */
package com.evrozo.osmanli.listener;

public interface MarketShowFragmentListener {
    void onDataGet(boolean isDataEmpty);
}
