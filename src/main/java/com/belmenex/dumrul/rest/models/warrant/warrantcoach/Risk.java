package com.belmenex.dumrul.rest.models.warrant.warrantcoach;

/**
 * Risk level of a warrant; getRisk() is the value sent as the "risk" query and read back from
 * "riskLevel".
 */
public enum Risk {
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high");

    private final String risk;

    Risk(String risk) {
        this.risk = risk;
    }

    public String getRisk() {
        return risk;
    }
}
