/*
 * Realm record for a calendar country whose name is the primary key, so each name can be stored
 * only once.
 */
package com.evrozo.osmanli.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ECalendarCountry extends RealmObject {
    @PrimaryKey
    private String countryName;
    public String getCountryName() {
        return countryName;
    }


    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
