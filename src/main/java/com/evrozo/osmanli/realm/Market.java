/*
 * Realm record pairing a market name, which is the primary key, with an integer index.
 */
package com.evrozo.osmanli.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Market extends RealmObject {

    @PrimaryKey
    private String borsa;

    private int index;

    public String getBorsa() {
        return borsa;
    }

    /**
     * Boxes the primitive field, so the returned Integer is never null.
     */
    public Integer getIndex() {
        return index;
    }

    public void setBorsa(String borsa) {
        this.borsa = borsa;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
