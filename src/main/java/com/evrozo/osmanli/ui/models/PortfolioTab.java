/*
 * Portfolio tabs at positions 0 to 2 with Turkish titles; the lookup turns a selected position
 * into its tab.
 */
package com.evrozo.osmanli.ui.models;

public enum PortfolioTab {

    PORTFOLIO(0, "Portföyüm"),
    DISTRIBUTION_INCOME(1, "Varlık Dağılımım"),
    PROGRESS_INCOME(2, "Varlık Gelişimim");

    private int index;

    private String title;

    PortfolioTab(int index, String title) {
        this.index = index;
        this.title = title;
    }

    /**
     * Linear scan; an index with no matching constant, such as 3, throws IllegalArgumentException
     * instead of returning null.
     */
    public static PortfolioTab getPortfolioTabFromIndex(int index) {

        for (PortfolioTab type : PortfolioTab.values()) {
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
     * Shared constant: the new title is seen by every caller.
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
