/*
 * Marks an order as buy, sell or both through a numeric code. getEnum maps codes to constants, and
 * getDescription gives a Turkish or English label based on the bridge manager's current language.
 */
package com.belmenex.bridgemodule.enums;

import com.belmenex.bridgemodule.MTXBridgeManager;

/**
 * İşlemin alış ya da satış yönünü belirtmek için kullanılır.
 */
public enum EnumTransactionSide {
    Buy("1"),
    Sell("2"),
    Both("0");

    private final String stringValue;
    /**
     * Mutable and shared by every user of the constant, since each enum constant is a single
     * instance.
     */
    private boolean visible;

    EnumTransactionSide(String val) {
        stringValue = val;
    }

    public static EnumTransactionSide getEnum(String val) {
        // Only "0" and "2" are checked, so "1" and every unknown code return Buy; getEnum("7")
        // gives Buy. A null code throws NullPointerException.
        switch (val) {
            case "0": {
                return Both;
            }
            case "2": {
                return Sell;
            }
            default: {
                return Buy;
            }
        }
    }

    public String getDescription() {
        switch (stringValue) {
            case "0": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Alış/Satış" : "Buy/Sell";
            }
            case "2": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Satış" : "Sell";
            }
            default: {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Alış" : "Buy";
            }
        }
    }

    public String getStringValue() {
        return stringValue;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
