/*
 * Names how long an order stays valid, each constant carrying the numeric code sent for it.
 * getEnum maps a code to a constant. getDescription builds a Turkish or English label on every
 * call by asking the MTXBridgeManager singleton for the current language, so labels follow
 * language changes without caching.
 */
package com.belmenex.bridgemodule.enums;

import com.belmenex.bridgemodule.MTXBridgeManager;

/**
 * Emrin geçerlilik süresini tanımlamak için kullanılır.
 */
public enum EnumTimeInForceType {
    /**
     * Declaration order is not code order: Session is declared before Day, so values() and the
     * ordinals list Session second even though its code is 8.
     */
    None("-1"),
    Session("8"),
    Day("0"),
    GoodTillCancel("1"),
    ImmediateOrCancel("3"),
    FillOrKill("4"),
    GoodTillDate("6"),
    AtTheCrossing("9"),
    FortyDays("10");

    private final String stringValue;

    EnumTimeInForceType(String val) {
        stringValue = val;
    }

    /**
     * There is no case for "-1", so None is reached through the default branch along with any
     * unknown code. getEnum("10") gives FortyDays and getEnum("2") gives None; a null code throws
     * NullPointerException.
     */
    public static EnumTimeInForceType getEnum(String val) {
        switch (val) {
            case "8": {
                return Session;
            }
            case "0": {
                return Day;
            }
            case "1": {
                return GoodTillCancel;
            }
            case "3": {
                return ImmediateOrCancel;
            }
            case "4": {
                return FillOrKill;
            }
            case "6": {
                return GoodTillDate;
            }
            case "9": {
                return AtTheCrossing;
            }
            case "10": {
                return FortyDays;
            }
            default: {
                return None;
            }
        }
    }

    public String getDescription() {
        // Turkish is returned only when the language equals EnumLangType.TR's string value; any
        // other language gets English. None ("-1") lands in the default branch and returns "-" in
        // both languages.
        switch (stringValue) {
            case "0": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Günlük" : "Daily";
            }
            case "1": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "İptale Kadar Geçerli" : "Good 'Til Cancel";
            }
            case "3": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Kalanı İptal Et" : "Cancel Remaining";
            }
            case "4": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Gerçekleşmezse İptal Et" : "Fill or Kill";
            }
            case "6": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Tarihli" : "Good 'Til Date";
            }
            case "8": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Seans" : "Session";
            }
            case "9": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Dengeleyici" : "Balance";
            }
            case "10": {
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "40 Günlük" : "40 Days";
            }
            default: {
                return "-";
            }
        }
    }

    public String getStringValue() {
        return stringValue;
    }
}
