/*
 * Gives the direction of a price trigger, up or down, with a numeric code and a label localized
 * through the bridge manager's language.
 */
package com.belmenex.bridgemodule.enums;

import com.belmenex.bridgemodule.MTXBridgeManager;

public enum EnumTriggerSideType {
    High("1"),
    Low("2"),
    None("-1");

    private final String stringValue;

    EnumTriggerSideType(String val) {
        stringValue = val;
    }

    public static EnumTriggerSideType getEnum(String val) {
        // Anything other than "1" or "2", including "-1", returns None; a null code throws
        // NullPointerException.
        switch (val) {
            case "1": {
                return High;
            }
            case "2": {
                return Low;
            }
            default: {
                return None;
            }
        }
    }

    public String getDescription() {
        switch (stringValue) {
            case "1": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Yukarı Yönlü" : "Up Direction";
            }
            case "2": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Aşağı Yönlü" : "Down Direction";
            }
            default: {
                return "-";
            }
        }
    }

    public static EnumTriggerSideType getFromTriggerType(EnumTriggerType triggerType) {
        // Groups trigger types by direction regardless of price source. Combined with
        // EnumTriggerPriceType.getFromTriggerType, AskLow splits into BestOffer and Low;
        // EnumTriggerType.None gives None.
        switch (triggerType) {
            case BidHigh:
            case AskHigh:
            case LastHigh:
                return High;
            case BidLow:
            case AskLow:
            case LastLow:
                return Low;
            default:
                return None;
        }
    }

    public String getStringValue() {
        return stringValue;
    }

}
