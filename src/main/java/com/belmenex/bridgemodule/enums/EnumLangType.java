package com.belmenex.bridgemodule.enums;

/**
 * Dil enumu
 */
public enum EnumLangType {
    /**
     * Aciklama: Turkce icin
     */
    TR("tr"),
    /**
     * Aciklama: Ingilizce icin
     */
    EN("en"),
    /**
     * The trailing comma lets a new constant be added without editing the line above.
     */
    ;

    private final String stringValue;

    EnumLangType(String value) {
        this.stringValue = value;
    }

    public String getStringValue() {
        return stringValue;
    }
}
