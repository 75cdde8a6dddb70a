/*
 * Database-backed model of one underlying_classification row that Gson can also fill from JSON.
 * Getters return the cached field and load the column through the proxy made in the constructor
 * only while the field is null. Setters queue an UPDATE in that proxy and then cache the value,
 * and applyChanges runs the queued updates.
 */
package com.belmenex.dumrul.rest.models.underlying;

import com.google.gson.annotations.SerializedName;
import com.evrozo.mobile.framework.data.storage.db.DBEntity;

import java.util.List;

import mobile.evrozo.com.database.Column;
import mobile.evrozo.com.database.DataType;
import mobile.evrozo.com.database.Table;

@Table(name = "underlying_classification")
public class UnderlyingClassification extends DBEntity<UnderlyingClassification_Proxy> {

    @SerializedName("description")
    @Column(name = "description")
    private String description;
    @SerializedName("description_en")
    @Column(name = "descriptionEn")
    private String descriptionEn;
    /**
     * Unique column; the proxy reports it as the private key, though its queries find rows by _id.
     */
    @SerializedName("uid")
    @Column(name = "uid", isUnique = true)
    private String uid;
    @SerializedName("value")
    @Column(name = "underlyingList", dataType = DataType.STRING_LIST)
    private List<String> underlyingList = null;

    public UnderlyingClassification() {

        // Gson uses this no-argument constructor, so objects filled from JSON also get a proxy.
        dataBaseProxy = new UnderlyingClassification_Proxy(this);
    }

    @Override
    public void applyChanges() {

        dataBaseProxy.applyChanges();
    }

    public String getDescription() {

        // A NULL column leaves the field null, so each later call queries again.
        if (description == null) {

            description = dataBaseProxy.getDescription();
        }

        return description;
    }

    public String getDescriptionEn() {

        if (descriptionEn == null) {

            descriptionEn = dataBaseProxy.getDescriptionEn();
        }

        return descriptionEn;
    }

    public String getUid() {

        if (uid == null) {

            uid = dataBaseProxy.getUid();
        }

        return uid;
    }

    public List<String> getUnderlyingList() {

        if (underlyingList == null) {

            underlyingList = dataBaseProxy.getUnderlyingList();
        }

        return underlyingList;
    }

    public void setDescription(String description) {

        // For an object not yet stored the proxy drops this call, and only the field changes.
        dataBaseProxy.setDescription(description);
        this.description = description;
    }

    public void setDescriptionEn(String descriptionEn) {

        dataBaseProxy.setDescriptionEn(descriptionEn);
        this.descriptionEn = descriptionEn;
    }

    public void setUid(String uid) {

        dataBaseProxy.setUid(uid);
        this.uid = uid;
    }

    public void setUnderlyingList(List<String> underlyingList) {

        dataBaseProxy.setUnderlyingList(underlyingList);
        this.underlyingList = underlyingList;
    }
}
