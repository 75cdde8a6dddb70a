package com.belmenex.bridgemodule.data.models.entitygroup;

/**
 * The group types of the x1 reply. Each code is the top-level JSON key that holds the type's
 * sub-groups.
 */
public enum EntityGroupType {
    FUTURE("Future"),
    OPTION("Option");

    private final String code;

    EntityGroupType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
