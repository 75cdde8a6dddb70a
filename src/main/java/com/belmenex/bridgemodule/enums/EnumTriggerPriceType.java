/*
 * Names which market price a conditional order watches, each with a numeric code. getEnum maps
 * codes back to constants and getDescription localizes through the bridge manager's language.
 * getFromTriggerType extracts the price source from an EnumTriggerType, while
 * EnumTriggerSideType.getFromTriggerType extracts the direction.
 */
package com.belmenex.bridgemodule.enums;

import com.belmenex.bridgemodule.MTXBridgeManager;

public enum EnumTriggerPriceType {
    BestOffer("1"),
    LastTrade("2"),
    BestBid("3"),
    None("-1");

    private final String stringValue;
    /**
     * Mutable and shared across all users of the constant.
     */
    private boolean visible;

    EnumTriggerPriceType(String val) {
        stringValue = val;
    }

    public static EnumTriggerPriceType getEnum(String val) {
        // Unknown codes, including "-1", return None; a null code throws NullPointerException.
        switch (val) {
            case "1": {
                return BestOffer;
            }
            case "2": {
                return LastTrade;
            }
            case "3": {
                return BestBid;
            }
            default: {
                return None;
            }
        }
    }

    public String getDescription() {
        switch (stringValue) {
            case "1": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "En İyi Satış" : "Best Sell Price";
            }
            case "2": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Son İşlem" : "Last Transaction";
            }
            case "3": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "En İyi Alış" : "Best Buy Price";
            }
            default: {
                return "-";
            }
        }
    }

    public static EnumTriggerPriceType getFromTriggerType(EnumTriggerType triggerType) {
        // Groups the six trigger types by price source regardless of direction, so AskHigh and
        // AskLow both give BestOffer. EnumTriggerType.None gives None, and a null argument throws
        // NullPointerException from the enum switch.
        switch (triggerType) {
            case AskHigh:
            case AskLow:
                return BestOffer;
            case LastHigh:
            case LastLow:
                return LastTrade;
            case BidHigh:
            case BidLow:
                return BestBid;
            default:
                return None;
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
