/*
 * Maps two-digit EFT purpose codes to constants with Turkish descriptions. Diger ("99") also
 * serves as the fallback for unknown codes. Descriptions are assigned once in the constructor but
 * stay mutable through setDescription.
 */
package com.belmenex.bridgemodule.enums;

/**
 * EFT tipleri.
 */
public enum EnumEFTType {
    /**
     * Aciklama: Diger
     */
    Diger("99"),
    /**
     * Aciklama: Konut Kirasi
     */
    KonutKirasi("01"),
    /**
     * Aciklama: Isyeri Kirasi
     */
    IsyeriKirasi("02"),
    /**
     * Aciklama: Maas Odemesi
     */
    MaasOdemesi("03"),
    /**
     * Aciklama: Hesaba
     */
    Hesaba("00")
    ;

    private String stringValue;
    private String description="";

    public String getDescription() {
        return description;
    }

    EnumEFTType(String value) {
        this.stringValue = value;
        // "99" yields "Diğer" with a Turkish letter, while the default branch yields plain
        // "Diger". Since every declared value has its own case, no constant gets the default text.
        switch (stringValue){
            case "00":
                description = "Hesaba";
                break;
            case "01":
                description = "Konut Kirasi";
                break;
            case "02":
                description = "İşyeri Kirasi";
                break;
            case "03":
                description = "Maaş Ödemesi";
                break;
            case "99":
                description = "Diğer";
                break;
            default:
                description = "Diger";
                break;
        }
    }

    /**
     * An unknown code and "99" both return Diger, so the result cannot tell them apart. A null
     * value throws NullPointerException.
     */
    public static EnumEFTType getEnum(String value) {
        switch (value) {
            case "00":
                return Hesaba;
            case "01":
                return KonutKirasi;
            case "02":
                return IsyeriKirasi;
            case "03": {
                return MaasOdemesi;
            }
            case "99": {
                return Diger;
            }
            default:
                return Diger;
        }
    }

    /**
     * This overwrites the description on the shared constant for every caller.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getStringValue() {
        return stringValue;
    }
}
