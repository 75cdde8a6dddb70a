/*
 * Exchange row in the "exchanges" table, with exchangeCode unique. Fields act as a cache in front
 * of Exchange_Proxy: a getter reads the database only while its field is null. A setter updates
 * the field and hands the value to the proxy, which queues an UPDATE. Queued updates run only when
 * applyChanges is called.
 */
package com.belmenex.dumrul.rest.models;

import com.evrozo.mobile.framework.data.storage.db.DBEntity;

import mobile.evrozo.com.database.Column;
import mobile.evrozo.com.database.DataType;
import mobile.evrozo.com.database.Table;

@Table(name = "exchanges")
public class Exchange extends DBEntity<Exchange_Proxy> {

    @Column(name = "exchangeId", dataType = DataType.INTEGER)
    private Integer exchangeId;
    @Column(name = "exchangeCode", isUnique = true)
    private String exchangeCode;
    @Column(name = "description")
    private String description;

    /**
     * The proxy must exist before any getter or setter runs, since each one may go through it.
     */
    public Exchange() {
        dataBaseProxy = new Exchange_Proxy(this);
    }

    @Override
    public void applyChanges() {
        dataBaseProxy.applyChanges();
    }

    /**
     * A null field means not loaded, so the database is asked again on every call until it returns
     * a value.
     */
    public String getDescription() {
        if (this.description == null) {
            this.description = dataBaseProxy.getDescription();
        }

        return this.description;
    }

    public String getExchangeCode() {
        if (exchangeCode == null) {
            exchangeCode = dataBaseProxy.getExchangeCode();
        }

        return exchangeCode;
    }

    /**
     * If both the field and the stored column are null, unboxing to int throws
     * NullPointerException.
     */
    public int getExchangeId() {
        if (exchangeId == null) {
            exchangeId = dataBaseProxy.getExchangeId();
        }

        return exchangeId;
    }

    public void setDescription(String description) {
        this.description = description;
        dataBaseProxy.setDescription(description);
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
        dataBaseProxy.setExchangeCode(exchangeCode);
    }

    public void setExchangeId(int exchangeId) {
        this.exchangeId = exchangeId;
        dataBaseProxy.setExchangeId(exchangeId);
    }
}
