/*
 * Realm record storing an application configuration JSON string under an integer primary key.
 */
package com.evrozo.osmanli.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AppConfigJson extends RealmObject {

    /**
     * Ids must be unique in the table. An insert-or-update call with an existing id overwrites
     * that row instead of adding one.
     */
    @PrimaryKey
    private int id;
    private String appConfigJson;

    public String getAppConfigJson() {
        return appConfigJson;
    }

    public int getId() {
        return id;
    }

    public void setAppConfigJson(String appConfigJson) {
        this.appConfigJson = appConfigJson;
    }


    public void setId(int id) {
        this.id = id;
    }
}
