/*
 * VIOP section tabs at positions 0 to 4, covering portfolio, buy/sell, account summary, collateral
 * and cash movements, with a lookup from position to tab.
 */
package com.evrozo.osmanli.ui.models;

public enum ViopTab {
    VIOP_PORTFOLIO(0, "Portföyüm"),
    VIOP_BUY_SELL(1, "AL/SAT"),
    VIOP_ACCOUNT_SUMMARY(2, "Hesap Özeti"),
    VIOP_COLLATERAL(3, "Teminat Aktarımı"),
    VIOP_CASH_MOVEMENT(4, "Nakit Hareketleri");

    private int index;

    private String title;

    ViopTab(int index, String title) {
        this.index = index;
        this.title = title;
    }

    /**
     * Scans the constants in order; 4 gives VIOP_CASH_MOVEMENT and anything unmatched throws
     * IllegalArgumentException.
     */
    public static ViopTab getViopTabFromIndex(int index) {

        for (ViopTab type : ViopTab.values()) {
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
     * Changes the shared constant for all callers.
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
