/*
 * Realm-persisted entry that ties a stockName to an int pageType and a position. It declares no
 * primary key, so Realm can store several entries with identical values.
 */
package com.evrozo.osmanli.realm;

import io.realm.RealmObject;

public class SymbolPage extends RealmObject {

    private int pageType;
    private int position;
    private String stockName;

    public SymbolPage() {
    }

    public int getPageType() {
        return pageType;
    }

    public int getPosition() {
        return position;
    }

    public String getStockName() {
        return stockName;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}
