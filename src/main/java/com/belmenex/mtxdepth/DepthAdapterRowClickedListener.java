package com.belmenex.mtxdepth;

/**
 * Receives a clicked depth cell's parsed price and whether it reports buy.
 */
public interface DepthAdapterRowClickedListener {
    void depthRowClicked(double price, boolean isBuy);
}
