/*
 * Gson target for a JSON object whose V, O and F arrays each become a list of
 * UnderlyingClassification entities, so every element gets its own database proxy. An absent key
 * leaves that list null, and the getters and setters pass list references straight through.
 */
package com.belmenex.dumrul.rest.models.underlying;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnderlyingClassificationResponse {

    @SerializedName("V")
    private List<UnderlyingClassification> warrantList = null;

    @SerializedName("O")
    private List<UnderlyingClassification> optionList = null;

    @SerializedName("F")
    private List<UnderlyingClassification> futureList = null;

    public List<UnderlyingClassification> getFutureList() {
        return futureList;
    }

    public List<UnderlyingClassification> getOptionList() {
        return optionList;
    }

    public List<UnderlyingClassification> getWarrantList() {
        return warrantList;
    }

    public void setFutureList(List<UnderlyingClassification> futureList) {
        this.futureList = futureList;
    }

    public void setOptionList(List<UnderlyingClassification> optionList) {
        this.optionList = optionList;
    }

    public void setWarrantList(List<UnderlyingClassification> warrantList) {
        this.warrantList = warrantList;
    }
}
