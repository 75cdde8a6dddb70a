package com.evrozo.mobile.uiframework.widgets;

/**
 * A loading indicator that a screen hands to MtxWebView, shown while a page or PDF loads.
 */
public interface MtxLoaderView {

    boolean isLoaderViewActivated();

    void showLoader();

    void hideLoader();
}
