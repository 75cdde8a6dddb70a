/*
 * Gson model that pairs a side string with a list of right strings taken from the JSON key L.
 */
package com.belmenex.bridgemodule.data.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MTXBridgeRight {
    @Expose
    @SerializedName("Side")
    private String side;
    /**
     * Nothing initialises this field, so it stays null when L is absent.
     */
    @Expose
    @SerializedName("L")
    private List<String> rightList;


    public List<String> getRightList() {
        return rightList;
    }

    public String getSide() {
        return side;
    }

    public void setRightList(List<String> rightList) {
        this.rightList = rightList;
    }

    public void setSide(String side) {
        this.side = side;
    }
}
