package com.belmenex.dumrul.rest.models.akdvolume;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row in the bids, asks or totals lists of AkdVolumeSums. It names an agent by name and id and
 * gives a percent and a volume, each copied from the JSON key of the same name and null if that
 * key is absent.
 */
public class AkdVolumeSumItem implements Serializable {

    @SerializedName("agent")
    private String agent;
    /**
     * A fractional JSON value here makes parsing fail, since the field is Integer.
     */
    @SerializedName("agentId")
    private Integer agentId;
    @SerializedName("percent")
    private Double percent;
    @SerializedName("volume")
    private Double volume;

    public String getAgent() {
        return agent;
    }

    public Integer getAgentId() {
        return agentId;
    }

    public Double getPercent() {
        return percent;
    }

    public Double getVolume() {
        return volume;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAgentId(Integer agentId) {
        this.agentId = agentId;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }
}
