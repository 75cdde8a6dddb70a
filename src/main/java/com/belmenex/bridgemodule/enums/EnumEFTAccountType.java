/*
 * Maps the EFT account kinds "H" and "I" to constants with display descriptions. Unknown codes
 * resolve to Hesap.
 */
package com.belmenex.bridgemodule.enums;

/**
 * EFT Hesap cinsleri
 */
public enum EnumEFTAccountType {
    /**
     * Aciklama: Hesap
     */
    Hesap("H"),
    /**
     * Aciklama: Iban
     */
    IBAN("I");

    private String stringValue;
    private String description="";

    public String getDescription() {
        return description;
    }

    EnumEFTAccountType(String value) {
        this.stringValue = value;
        // A value matching neither branch would keep the empty-string default description.
        if(stringValue.equals("H")){
            description= "Hesap";
        }else if(stringValue.equals("I")){
            description= "İBAN";
        }
    }

    /**
     * A null value throws NullPointerException from the string switch.
     */
    public static EnumEFTAccountType getEnum(String value) {
        switch (value) {
            case "H":
                return Hesap;
            case "I":
                return IBAN;
            default:
                return Hesap;
        }
    }

    /**
     * Enum constants are singletons, so this changes the description seen by every user of the
     * constant for the whole JVM.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getStringValue() {
        return stringValue;
    }
}
