/*
 * Quick buy/sell tabs for stock, warrant and VIOP, each linking a position from 0 to 2 with a
 * title; the lookup turns a position into its tab.
 */
package com.evrozo.osmanli.ui.models;

public enum FastBuySellTab {
    STOCK_BUY_SELL(0,"Hisse AL/SAT"),
    WARRANT_BUY_SELL(1, "Varant AL/SAT"),
    VIOP_BUY_SELL(2,"Viop AL/SAT" );

    private int index;

    private String title;

    FastBuySellTab(int index, String title) {
        this.index = index;
        this.title = title;
    }

    /**
     * Returns the first constant whose stored index matches; for example 2 gives VIOP_BUY_SELL and
     * 3 throws IllegalArgumentException.
     */
    public static FastBuySellTab getFastBuySellTabFromIndex(int index) {

        for (FastBuySellTab type : FastBuySellTab.values()) {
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

    public void setTitle(String title) {
        this.title = title;
    }
}
