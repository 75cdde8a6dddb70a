/*
 * Identifies trading sessions by integer id, with labels localized on each call through the bridge
 * manager's current language.
 */
package com.belmenex.bridgemodule.enums;

import com.belmenex.bridgemodule.MTXBridgeManager;

/**
 * Trading Session
 */

public enum EnumTradingSession {
    Day(0),
    DayNight(1),
    Night(3);

    private String description;
    int id;

    EnumTradingSession(int id) {
        this.id = id;
    }

    public static EnumTradingSession getSessionTypeById(int id) {

        // Any id besides 1 and 3 falls back to Day, so getSessionTypeById(2) and
        // getSessionTypeById(-5) both give Day. No constant has id 2.
        switch (id) {
            case 1:
                return DayNight;
            case 3:
                return Night;
            default:
                return Day;
        }
    }

    public String getDescription() {

        switch (id) {
            case 1:
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Gün İçi + Akşam" : "Intraday + After Hours";
            case 3:
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Akşam" : "After Hours";
            default:
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Gün İçi" : "Intraday";
        }
    }

    public int getId() {

        return id;
    }

    /**
     * Builds the string on each call; for example, Night gives "3".
     */
    public String getStringValue() {
        return String.valueOf(id);
    }
}
