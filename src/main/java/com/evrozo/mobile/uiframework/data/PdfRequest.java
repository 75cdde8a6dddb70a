/*
 * Holds a URL and a store id, set once in the constructor with no setters or checks.
 */
package com.evrozo.mobile.uiframework.data;

public class PdfRequest {
    private String url;
    private String storeId;

    public PdfRequest(String url, String storeId) {
        this.url = url;
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getUrl() {
        return url;
    }
}
