/*
 * Callback through which tapped PDF links hand their URI onward.
 */
package com.evrozo.mobile.uiframework.widgets.webview;

public interface PdfLinkListener {
    void handleUri(String uri);
}
