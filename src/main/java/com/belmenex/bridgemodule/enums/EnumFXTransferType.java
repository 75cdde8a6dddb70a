/*
 * Maps the FX transfer direction codes "D" and "W" to DEPOSIT and WITHDRAWAL. DEPOSIT is the
 * fallback for any other code.
 */
package com.belmenex.bridgemodule.enums;

/**
 * FX transfer cinsi deposit(yatirma) ya da withdrawal(cekme).
 */
public enum EnumFXTransferType {
    /**
     * Aciklama: Para yatirma
     */
    DEPOSIT("D"),
    /**
     * Aciklama: Para çekme
     */
    WITHDRAWAL("W")
    ;

    private String stringValue;
    private String description="";

    public String getDescription() {
        return description;
    }

    EnumFXTransferType(String value) {
        this.stringValue = value;
        // Both declared codes have their own case. The default would reuse DEPOSIT's text.
        switch (stringValue){
            case "D":
                description = "DEPOSIT";
                break;
            case "W":
                description = "WITHDRAWAL";
                break;
            default:
                description = "DEPOSIT";
                break;
        }
    }

    /**
     * Unknown codes resolve to DEPOSIT, the same as "D". A null value throws NullPointerException.
     */
    public static EnumFXTransferType getEnum(String value) {
        switch (value) {
            case "D":
                return DEPOSIT;
            case "W":
                return WITHDRAWAL;
            default:
                return DEPOSIT;
        }
    }

    /**
     * This mutates the description on the shared constant for every caller.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getStringValue() {
        return stringValue;
    }
}
