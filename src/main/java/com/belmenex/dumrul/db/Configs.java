/*
 * One key/value row of the configs table. Each getter loads its column through the proxy on first
 * use and caches it. Each setter updates the cached field and asks the proxy to queue an UPDATE,
 * which applyChanges runs later.
 */
package com.belmenex.dumrul.db;

import com.evrozo.mobile.framework.data.storage.db.DBEntity;

import mobile.evrozo.com.database.Column;
import mobile.evrozo.com.database.Table;

@Table(name = "configs")
public class Configs extends DBEntity<Configs_Proxy> {

    @Column(name = "key", isUnique = true)
    private String key;

	@Column(name = "value")
    private String value;

    public Configs() {
        // The proxy is created here so every getter and setter can rely on dataBaseProxy being
        // non-null.
        this.dataBaseProxy = new Configs_Proxy(this);
    }

	@Override
    public void applyChanges(){
        this.dataBaseProxy.applyChanges();
    }

    public String getKey() {
        // A null field triggers a query on every call, so a column that is really NULL is re-read
        // each time.
        if (this.key == null) {
            this.key = dataBaseProxy.getKey();
        }
        return this.key;
    }

    public String getValue() {
        if (this.value == null) {
            this.value = dataBaseProxy.getValue();
        }
        return this.value;
    }

    public void setKey(String key) {
        this.key = key;
        this.dataBaseProxy.setKey(key);
    }

    public void setValue(String value) {
        this.value = value;
        this.dataBaseProxy.setValue(value);
    }
}
