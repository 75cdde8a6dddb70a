/*
 * Pairs each batch query filter with a short code string and a Turkish description chosen from
 * that code in the constructor. getEnum maps a code back to its constant. DEFAULT's code joins the
 * four single codes with pipes, and it serves as the fallback for any unmatched code.
 */
package com.belmenex.bridgemodule.enums;

/**
 * Emirler, pozisyonlar, ...
 */
public enum EnumBatchQueryFilter {
    /**
     * Aciklama: Hisse senedi listesi
     */
    SECURITY_LIST("x"),
    /**
     * Aciklama: Pozisyonlar
     */
    POSITIONS("AN"),
    /**
     * Aciklama: Emirler
     */
    ORDER_LIST("AF"),
    /**
     * Aciklama: Teminat listesi
     */
    COLLETERAL_LIST("BB"),
    /**
     * Aciklama: Tum liste
     */
    DEFAULT("x|AN|AF|BB")
    ;

    private final String stringValue;
    private String description;

    public String getDescription() {
        return description;
    }

    EnumBatchQueryFilter(String value) {
        this.stringValue = value;

        // DEFAULT's value "x|AN|AF|BB" matches no case, so it takes the default branch and gets
        // the "Tüm Liste" text.
        switch (stringValue) {
            case "x":
                description = "Sembol Listesi";
                break;
            case "AF":
                description = "Emir Listesi";
                break;
            case "AN":
                description = "Pozisyon Listesi";
                break;
            case "BB":
                description = "Teminat Listesi";
                break;
            default:
                description = "Tüm Liste";
                break;
        }
    }

    /**
     * Only the four single codes match. Any other string, including DEFAULT's own "x|AN|AF|BB",
     * returns DEFAULT, and a null value throws NullPointerException from the string switch.
     */
    public static EnumBatchQueryFilter getEnum(String value) {
        switch (value) {
            case "x": {
                return SECURITY_LIST;
            }
            case "AF": {
                return ORDER_LIST;
            }
            case "AN": {
                return POSITIONS;
            }
            case "BB": {
                return COLLETERAL_LIST;
            }
            default:
                return DEFAULT;
        }
    }

    public String getStringValue() {
        return stringValue;
    }
}
