/*
 * Market-section tabs at positions 0 to 4 with Turkish titles, plus a lookup from a position to
 * its tab.
 */
package com.evrozo.osmanli.ui.models;

public enum MarketTab {
    MY_WATCH_LIST(0, "İzlediklerim"),
    MY_PORTFOLIO(1, "Portföyüm"),
    MARKETS(2, "Piyasalar"),
    NEWS(3, "Haberler"),
    ECONOMIC_CALENDAR(4, "Ekonomik Takvim");

    private int index;

    private String title;

    MarketTab(int index, String title) {
        this.index = index;
        this.title = title;
    }

    /**
     * Returns the constant whose index equals the argument, so 2 gives MARKETS; an unmatched index
     * throws IllegalArgumentException.
     */
    public static MarketTab getMarketTabFromIndex(int index) {

        for (MarketTab type : MarketTab.values()) {
            if (index == type.index) {
                return type;
            }
        }
        throw new IllegalArgumentException("Illegal Index Value : " + index);
    }

    public int getIndex() {
        return index;
    }

    /**
     * Alters the shared constant for the whole process.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
