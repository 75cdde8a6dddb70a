/*
 * Describes an order's transaction kind using the same codes "0" to "6" as EnumShortSellingType,
 * with labels that follow the bridge manager's current language. Unlike that enum, getEnum here
 * sends unknown codes to None, so the two lookups disagree on unrecognised input.
 */
package com.belmenex.bridgemodule.enums;

import com.belmenex.bridgemodule.MTXBridgeManager;

/**
 * İşlemin türünü (normal, açığa satış, virman, kredili) belirtmek için kullanılır.
 */
public enum EnumTransactionType {
    None("0"),
    Normal("1"),
    ShortDefault("2"),
    ShortDaily("3"),
    Virman("4"),
    Credit("5"),
    CloseShort("6");

    private final String stringValue;

    EnumTransactionType(String val) {
        stringValue = val;
    }

    public static EnumTransactionType getEnum(String val) {
        // "0" has no case and reaches None through the default branch, the same as an unknown
        // code. getEnum("5") gives Credit, while getEnum("0") and getEnum("x") give None; a null
        // code throws NullPointerException.
        switch (val) {
            case "1": {
                return Normal;
            }
            case "2": {
                return ShortDefault;
            }
            case "3": {
                return ShortDaily;
            }
            case "4": {
                return Virman;
            }
            case "5": {
                return Credit;
            }
            case "6": {
                return CloseShort;
            }
            default: {
                return None;
            }
        }
    }

    public String getDescription() {
        // Only Normal and None return labels that ignore the language setting ("Normal" and
        // "None"). Codes 2 to 6 return Turkish when the language equals EnumLangType.TR's string
        // value and English otherwise.
        switch (stringValue) {
            case "1": {
                return "Normal";
            }
            case "2": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Açığa satış" : "Short Sale";
            }
            case "3": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Gün içi kapanacak açığa satış" : "Daily Short Sale";
            }
            case "4": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Virmanlı gelecek malın açığa satışı" : "Short Sale By Transfer";
            }
            case "5": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Kredili işlem ya da açığa alış işlem" : "Credit transaction or short buy";
            }
            case "6": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Açığa satışı kapatma işlem" : "Short Sale Closing";
            }
            default: {
                return "None";
            }
        }
    }

    public String getStringValue() {
        return stringValue;
    }
}
