/*
 * Enumerates price triggers under codes 1 to 6, each pairing a price source (bid, ask or last)
 * with a direction, plus None at -1. The price and side trigger enums derive their values from
 * these constants.
 */
package com.belmenex.bridgemodule.enums;

public enum EnumTriggerType {
    BidHigh("1"),
    BidLow("2"),
    AskHigh("3"),
    AskLow("4"),
    LastHigh("5"),
    LastLow("6"),
    None("-1");

    private String stringValue;
    /**
     * Starts empty and changes only through setDescription. Since each constant is one shared
     * instance, a value set there is seen by every caller.
     */
    private String description = "";

    EnumTriggerType(String val) {
        stringValue = val;
    }

    public static EnumTriggerType getEnum(String val) {
        switch (val) {
            case "1": {
                return BidHigh;
            }
            case "2": {
                return BidLow;
            }
            case "3": {
                return AskHigh;
            }
            case "4": {
                return AskLow;
            }
            case "5": {
                return LastHigh;
            }
            case "6": {
                return LastLow;
            }
            default: {
                return None;
            }
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getStringValue() {
        return stringValue;
    }
}
