/*
 * Maps a row of the sectors table to an object that caches each column in a field, loads it on
 * first access through a Sector_Proxy, and passes every set to that proxy. Changes reach storage
 * when applyChanges is called. Here the unique column is the integer sectorId.
 */
package com.belmenex.dumrul.rest.models;

import com.evrozo.mobile.framework.data.storage.db.DBEntity;

import mobile.evrozo.com.database.Column;
import mobile.evrozo.com.database.DataType;
import mobile.evrozo.com.database.Table;

@Table(name = "sectors")
public class Sector extends DBEntity<Sector_Proxy> {
    @Column(name = "description")
    private String description = null;
    @Column(name = "sectorCode")
    private String sectorCode = null;
    @Column(dataType = DataType.INTEGER, isUnique = true, name = "sectorId")
    private Integer sectorId = null;

    public Sector() {
        this.dataBaseProxy = new Sector_Proxy(this);
    }

    @Override
    public void applyChanges(){
        dataBaseProxy.applyChanges();
    }

    public String getDescription() {
        // A null field means not yet loaded, so a NULL column causes a fresh read each time.
        if (this.description == null){
            this.description = dataBaseProxy.getDescription();
        }
        return this.description;
    }

    public String getSectorCode() {
        if (this.sectorCode == null){
            this.sectorCode = dataBaseProxy.getSectorCode();
        }
        return this.sectorCode;
    }

    public Integer getSectorId() {
        if (this.sectorId == null){
            this.sectorId = dataBaseProxy.getSectorId();
        }
        return this.sectorId;
    }

    public void setDescription(String description) {
        this.description = description;
        dataBaseProxy.setDescription(description);
    }

    public void setSectorCode(String sectorCode) {
        this.sectorCode = sectorCode;
        dataBaseProxy.setSectorCode(sectorCode);
    }

    /**
     * The parameter is a primitive int, so this method cannot set sectorId to null; the value is
     * boxed into the Integer field.
     */
    public void setSectorId(int sectorId) {
        this.sectorId = sectorId;
        dataBaseProxy.setSectorId(sectorId);
    }


}
