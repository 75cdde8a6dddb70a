/*
 * Symbol-detail tabs at positions 0 to 6, from price data to capital increase, each with a Turkish
 * title; the lookup maps a position to its tab.
 */
package com.evrozo.osmanli.ui.models;

public enum SymbolDetailTab {
    DATA(0, "Fiyat"),
    NEWS(1, "Haberler"),
    DEPTH(2, "Derinlik"),
    ORDER_BOOK(3, "Emir Defteri"),
    LEVEL_ANALYSIS(4, "Kademe Analizi"),
    COMPANY_DISTRIBUTION(5, "Aracı Kurum Dağılımı"),
    CAPITAL_INCREASE(6, "Sermaye Arttırımı");

    private int index;

    private String title;

    SymbolDetailTab(int index, String title) {
        this.index = index;
        this.title = title;
    }

    /**
     * For instance 3 gives ORDER_BOOK and 7 throws IllegalArgumentException, since no constant
     * holds that index.
     */
    public static SymbolDetailTab getSymbolDetailTabFromIndex(int index) {

        for (SymbolDetailTab type : SymbolDetailTab.values()) {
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
     * Mutates the shared constant read by the lookup.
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
