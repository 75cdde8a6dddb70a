/*
 * Fund-section tabs at positions 0 to 4 with Turkish titles; the lookup returns the tab for a
 * selected position.
 */
package com.evrozo.osmanli.ui.models;

public enum FundTab {
    FUND_PORTFOLIO(0, "Portföyüm"),
    FUND_WATCHED_LIST(1, "İzlediklerim"),
    FUND_BUY_SELL(2,"AL/SAT" ),
    FUND_FILTER(3, "Filtreleme"),
    FUND_EXTRAS(4, "Ekstre");

    private int index;

    private String title;

    FundTab(int index, String title) {
        this.index = index;
        this.title = title;
    }

    /**
     * Scans in declaration order; an unmatched index throws IllegalArgumentException, so callers
     * must pass 0 to 4.
     */
    public static FundTab getFundTabFromIndex(int index) {

        for (FundTab type : FundTab.values()) {
            if (index == type.index) {
                return type;
            }
        }
        throw new IllegalArgumentException("Illegal Index Value : " + index);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Titles live on the shared constant, so a change shows everywhere.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
