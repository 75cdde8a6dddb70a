/*
 * Holds long, medium and short term trend-direction values as boxed Integers read from the JSON by
 * Gson; the class stores whatever integers are sent, with no mapping to named directions and no
 * range check.
 */
package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * trend meter model for prime dashboard
 */
public class TrendMeter implements Serializable {

    /**
     * Being Integer rather than int, a missing key yields null, which a caller unboxing the value
     * or switching on it must handle; compare values with equals, because == on Integer compares
     * references outside the small cached range.
     */
    @Expose
    @SerializedName("longTermTrendDirection")
    private Integer longTermTrendDirection;
    @Expose
    @SerializedName("mediumTermTrendDirection")
    private Integer mediumTermTrendDirection;
    @Expose
    @SerializedName("shortTermTrendDirection")
    private Integer shortTermTrendDirection;

    /**
     * @return long term trend direction
     */
    public Integer getLongTermTrendDirection() {
        return longTermTrendDirection;
    }

    /**
     * @return medium term trend direction
     */
    public Integer getMediumTermTrendDirection() {
        return mediumTermTrendDirection;
    }

    /**
     * @return short term trend direction
     */
    public Integer getShortTermTrendDirection() {
        return shortTermTrendDirection;
    }

    /**
     * @param longTermTrendDirection
     */
    public void setLongTermTrendDirection(Integer longTermTrendDirection) {
        this.longTermTrendDirection = longTermTrendDirection;
    }

    /**
     * @param mediumTermTrendDirection
     */
    public void setMediumTermTrendDirection(Integer mediumTermTrendDirection) {
        this.mediumTermTrendDirection = mediumTermTrendDirection;
    }

    /**
     * @param shortTermTrendDirection
     */
    public void setShortTermTrendDirection(Integer shortTermTrendDirection) {
        this.shortTermTrendDirection = shortTermTrendDirection;
    }

}
