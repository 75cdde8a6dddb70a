/*
 * Holds one JSON object read by Gson: two description texts, a uid and a value array of strings.
 * Each accessor reads or assigns its field directly, and a key missing from the JSON leaves its
 * field null.
 */
package com.belmenex.dumrul.rest.models.underlying;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class O {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("description_en")
    @Expose
    private String descriptionEn;
    @SerializedName("uid")
    @Expose
    private String uid;
    /**
     * The JSON key is value; Gson leaves this null rather than empty when the key is absent.
     */
    @SerializedName("value")
    @Expose
    private List<String> value = null;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

}
