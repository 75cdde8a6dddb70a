/*
 * Pairs each news category constant with an uppercase Turkish label and looks up a constant from
 * such a label.
 */
package com.evrozo.osmanli.be.models;

public enum NewsCategories {

    NewsCategoryTypeAll("TÜMÜ"),
    NewsCategoryTypeEcomomy("EKONOMİ"),
    NewsCategoryTypeStock("HİSSE"),
    NewsCategoryTypeTuik("TÜİK"),
    NewsCategoryTypeFlash("FLASH"),
    NewsCategoryTypeGazete("GAZETE"),
    NewsCategoryTypeTreasure("HAZİNE"),
    NewsCategoryTypeEmergingMarkets("GELİŞEN PİYASALAR"),
    NewsCategoryTypeTcmb("TCMB"),
    NewsCategoryTypePolitical("SİYASİ"),
    NewsCategoryTypeComment("YORUM"),
    NewsCategoryTypeActual("AKTÜEL"),
    NewsCategoryTypeForeignEcomomy("DIŞ EKONOMİ"),
    NewsCategoryTypeEnglish("İNGİLİZCE");

    private final String code;

    NewsCategories(String c) {
        code = c;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose label matches
     * ignoring case, or null if none does; a null argument throws NullPointerException.
     */
    public static NewsCategories getType(String code) {
        for (NewsCategories type : values()) {
            // The comparison ignores case character by character, so tümü matches the TÜMÜ label.
            if (code.equalsIgnoreCase(type.code)) {
                return type;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }
}
