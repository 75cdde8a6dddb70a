/*
 * Represents order states with their service codes, giving a description in the current language
 * on demand and a shared visibility flag.
 */
package com.belmenex.bridgemodule.enums;

import com.belmenex.bridgemodule.MTXBridgeManager;

public enum EnumOrderStatus {
    /**
     * Unknown.
     */
    Unknown     ("-1"),
    /**
     * Codes are not sequential: New is 0, Filled 2 and Canceled 4, and no constant uses 1 or 3.
     */
    New         ("0"),
    Canceled    ("4"),
    Filled      ("2");

    private final String stringValue;
    private boolean visible;

    EnumOrderStatus(String value) {
        stringValue = value;
    }

    /**
     * Any code other than 0, 2 or 4, for example "1", yields Unknown.
     */
    public static EnumOrderStatus getEnum(String value) {
        switch (value) {
            case "0":
                return New;
            case "4":
                return Canceled;
            case "2":
                return Filled;
            default:
                return Unknown;
        }
    }

    /**
     * Reads the language from the bridge manager on every call, so the text follows the current
     * setting. Unknown returns "-" in any language.
     */
    public String getDescription() {
        switch (stringValue) {
            case "0":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Beklemede" : "Waiting";
            case "4":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "İptal Edilmiş" : "Canceled";
            case "2":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Gerçekleşmiş" : "Realized";
            default:
                return "-";
        }
    }

    public String getStringValue() {
        return stringValue;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
