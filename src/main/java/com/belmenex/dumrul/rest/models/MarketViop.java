/*
 * Maps one row of the market_viop table to an object whose fields act as a lazy cache in front of
 * a MarketViop_Proxy. Each getter returns its field if set, and otherwise reads the column through
 * the proxy and keeps the result. Each setter stores the value locally and asks the proxy to queue
 * an UPDATE, which reaches the database only when applyChanges runs.
 */
package com.belmenex.dumrul.rest.models;

import com.evrozo.mobile.framework.data.storage.db.DBEntity;

import mobile.evrozo.com.database.Column;
import mobile.evrozo.com.database.DataType;
import mobile.evrozo.com.database.Table;

@Table(name = "market_viop")
public class MarketViop extends DBEntity<MarketViop_Proxy> {
    @Column(name = "description")
    private String description = null;
    @Column(isUnique = true, name = "marketCode")
    private String marketCode = null;
    @Column(dataType = DataType.INTEGER, name = "marketId")
    private Integer marketId = null;

    public MarketViop() {
        this.dataBaseProxy = new MarketViop_Proxy(this);
    }

    @Override
    public void applyChanges(){
        dataBaseProxy.applyChanges();
    }

    public String getDescription() {
        // A null field means not yet loaded, so a column that is NULL in the table is queried
        // again on every call.
        if (this.description == null){
            this.description = dataBaseProxy.getDescription();
        }
        return this.description;
    }

    public String getMarketCode() {
        if (this.marketCode == null){
            this.marketCode = dataBaseProxy.getMarketCode();
        }
        return this.marketCode;
    }

    public Integer getMarketId() {
        if (this.marketId == null){
            this.marketId = dataBaseProxy.getMarketId();
        }
        return this.marketId;
    }

    public void setDescription(String description) {
        this.description = description;
        dataBaseProxy.setDescription(description);
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
        dataBaseProxy.setMarketCode(marketCode);
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
        dataBaseProxy.setMarketId(marketId);
    }


}
