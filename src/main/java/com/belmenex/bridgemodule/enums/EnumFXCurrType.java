/*
 * Maps the numeric FX currency codes 1001 to 1003 to TRL, USD and EURO, with matching
 * descriptions. TRL is also the fallback for any unknown code.
 */
package com.belmenex.bridgemodule.enums;

/**
 * FX doviz tipleri
 */
public enum EnumFXCurrType {
    /**
     * Aciklama: TRL
     */
    TRL("1001"),
    /**
     * Aciklama: USD
     */
    USD("1002"),
    /**
     * Aciklama: EURO
     */
    EURO("1003")
    ;

    private String stringValue;
    private String description="";

    public String getDescription() {
        return description;
    }

    EnumFXCurrType(String value) {
        this.stringValue = value;
        // Each declared code has its own case. The default branch would give TRL's text.
        switch (stringValue){
            case "1001":
                description = "TRL";
                break;
            case "1002":
                description = "USD";
                break;
            case "1003":
                description = "EURO";
                break;
            default:
                description = "TRL";
                break;
        }
    }

    /**
     * Unknown codes return TRL, indistinguishable from "1001". A null value throws
     * NullPointerException from the string switch.
     */
    public static EnumFXCurrType getEnum(String value) {
        switch (value) {
            case "1001":
                return TRL;
            case "1002":
                return USD;
            case "1003":
                return EURO;
            default:
                return TRL;
        }
    }

    /**
     * Enum constants are shared, so this new description applies everywhere at once.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getStringValue() {
        return stringValue;
    }
}
