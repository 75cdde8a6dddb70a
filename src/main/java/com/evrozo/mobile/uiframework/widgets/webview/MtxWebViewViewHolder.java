/*
 * Holds the WebView and PDFView of a layout, found by ids that subclasses supply. Both getters
 * return null until findViews has run on the root view.
 */
package com.evrozo.mobile.uiframework.widgets.webview;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.IdRes;

import com.github.barteksc.pdfviewer.PDFView;
import com.evrozo.mobile.framework.ui.BusinessViewHolder;

public abstract class MtxWebViewViewHolder extends BusinessViewHolder {

    private PDFView pdfView;
    private WebView webView;

    @IdRes
    protected abstract int getWebViewId();

    @IdRes
    protected abstract int getPDFViewId();

    public PDFView getPdfView() {
        return pdfView;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void findViews(View rootView) {
        // Both ids must name views of the matching types in the inflated layout for these
        // assignments to hold.
        webView = rootView.findViewById(getWebViewId());
        pdfView = rootView.findViewById(getPDFViewId());
    }

}
