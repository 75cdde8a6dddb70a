/*
 * Fund-detail tabs at positions 0 to 3, each with a Turkish title, and a lookup from a position
 * back to its tab.
 */
package com.evrozo.osmanli.ui.models;

public enum FundDetailTab {
    INCOME(0, "Getiri"),
    BASIC_INFO(1, "Temel Bilgiler"),
    RESOURCE_DISTRIBUTION(2,"Varlık Dağılımı" ),
    PERFORMANCE(3, "Performans");

    private int index;

    private String title;

    FundDetailTab(int index, String title) {
        this.index = index;
        this.title = title;
    }

    /**
     * Index 3 returns PERFORMANCE; an index with no constant, such as 4, throws
     * IllegalArgumentException rather than returning null.
     */
    public static FundDetailTab getFundDetailTabFromIndex(int index) {

        for (FundDetailTab type : FundDetailTab.values()) {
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
     * Mutates the shared enum constant.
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
