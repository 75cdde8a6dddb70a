/*
 * Maps a row of the members table to an object that caches each column in a field and fills it on
 * first use through a Member_Proxy. Setters write the field at once and leave a pending UPDATE
 * with the proxy, which applyChanges sends to storage. getDisplayName builds a readable label from
 * the cached columns.
 */
package com.belmenex.dumrul.rest.models;

import com.evrozo.mobile.framework.data.storage.db.DBEntity;

import mobile.evrozo.com.database.Column;
import mobile.evrozo.com.database.Table;

@Table(name = "members")
public class Member extends DBEntity<Member_Proxy> {
    @Column(name = "description")
    private String description = null;
    @Column(isUnique = true, name = "memberCode")
    private String memberCode = null;
    @Column(name = "shortName")
    private String shortName = null;
    @Column(name = "type")
    private String type = null;

    public Member() {
        this.dataBaseProxy = new Member_Proxy(this);
    }

    @Override
    public void applyChanges(){
        dataBaseProxy.applyChanges();
    }

    public String getDescription() {
        // A null field counts as not loaded, so a NULL column is fetched again on each call.
        if (this.description == null){
            this.description = dataBaseProxy.getDescription();
        }
        return this.description;
    }

    /**
     * Prefers shortName, then description, then memberCode; e.g. with no shortName and description
     * "X" it returns "X". Each step may query the row if its field is still null.
     */
    public String getDisplayName() {
        if (getShortName() != null){
            return getShortName();
        } else if (getDescription() != null){
            return getDescription();
        }
        return getMemberCode();

    }

    public String getMemberCode() {
        if (this.memberCode == null){
            this.memberCode = dataBaseProxy.getMemberCode();
        }
        return this.memberCode;
    }

    public String getShortName() {
        if (this.shortName == null){
            this.shortName = dataBaseProxy.getShortName();
        }
        return this.shortName;
    }

    public String getType() {
        if (this.type == null){
            this.type = dataBaseProxy.getType();
        }
        return this.type;
    }

    public void setDescription(String description) {
        this.description = description;
        dataBaseProxy.setDescription(description);
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
        dataBaseProxy.setMemberCode(memberCode);
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
        dataBaseProxy.setShortName(shortName);
    }

    public void setType(String type) {
        this.type = type;
        dataBaseProxy.setType(type);
    }


}
