/*
 * Top level of a warrant compass response. JSON key "P" fills the put list and "C" fills the call
 * list. Each holds CallPutResponseItem entries by month, which hold StrikePrice entries, which in
 * turn hold WarrantCompassSymbol entries.
 */
package com.belmenex.dumrul.rest.models.warrant.compass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WarrantCompassResponseItem implements Serializable {

    /**
     * Either list is null when its key is missing from the JSON.
     */
    @SerializedName("P")
    private List<CallPutResponseItem> putItem;
    @SerializedName("C")
    private List<CallPutResponseItem> callItem;

    public List<CallPutResponseItem> getCallItem() {
        return callItem;
    }

    public List<CallPutResponseItem> getPutItem() {
        return putItem;
    }

    public void setCallItem(List<CallPutResponseItem> callItem) {
        this.callItem = callItem;
    }

    public void setPutItem(List<CallPutResponseItem> putItem) {
        this.putItem = putItem;
    }

    @Override
    public String toString() {
        return "WarrantCompassResponseItem{" +
                "putItem=" + putItem +
                ", callItem=" + callItem +
                '}';
    }
}
