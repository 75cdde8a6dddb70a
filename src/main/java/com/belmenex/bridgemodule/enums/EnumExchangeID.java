/*
 * Maps exchange codes "0", "1", "4" and "9" to constants with fixed Turkish descriptions. None
 * ("0") is also the result for any unknown code. Unlike the EFT enums, both fields are final, so
 * descriptions cannot change after construction.
 */
package com.belmenex.bridgemodule.enums;

/**
 * Borsa (ExchangeID) degerleri
 */
public enum EnumExchangeID {
    /**
     * Aciklama: Uyumluluk icin konulmustur.
     */
    None("0"),
    /**
     * Aciklama: FX
     */
    FX("1"),
    /**
     * Aciklama: Hisse Senedi Piyasasi
     */
    ISE_Shares("4"),
    /**
     * Aciklama: VIOP
     */
    ISE_Futures("9")
    ;

    private final String stringValue;
    private final String description;

    public String getDescription() {
        return description;
    }

    EnumExchangeID(String value) {
        this.stringValue = value;

        // The default branch repeats the "0" text, and no declared constant reaches it.
        switch (stringValue) {
            case "0":
                description = "Uyumluluk için konulmuştur.";
                break;
            case "1":
                description = "FX";
                break;
            case "4":
                description = "Hisse Senedi Piyasası";
                break;
            case "9":
                description = "VIOP";
                break;
            default:
                description = "Uyumluluk için konulmuştur.";
                break;
        }
    }

    /**
     * Anything other than the four codes returns None, so an unknown code looks the same as "0". A
     * null value throws NullPointerException.
     */
    public static EnumExchangeID getEnum(String value) {
        switch (value) {
            case "0": {
                return None;
            }
            case "1": {
                return FX;
            }
            case "4": {
                return ISE_Shares;
            }
            case "9": {
                return ISE_Futures;
            }
            default:
                return None;
        }
    }

    public String getStringValue() {
        return stringValue;
    }
}
