/*
 * Realm record holding one stock name as its primary key, so each name can appear only once in the
 * table.
 */
package com.evrozo.osmanli.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MyPageSymbol extends RealmObject {

    @PrimaryKey
    private String stockName;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}
