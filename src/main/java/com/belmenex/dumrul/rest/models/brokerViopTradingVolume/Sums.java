/*
 * Wrapper for the sums key that holds only the Top totals; a missing top key leaves getTop
 * returning null.
 */
package com.belmenex.dumrul.rest.models.brokerViopTradingVolume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sums {

    @SerializedName("top")
    @Expose
    private Top top;

    public Top getTop() {
        return top;
    }

    public void setTop(Top top) {
        this.top = top;
    }

}
