/*
 * Stock and warrant tabs at positions 0 to 4, covering portfolio, buy/sell and order tracking,
 * with a lookup from position to tab.
 */
package com.evrozo.osmanli.ui.models;

public enum HisseTab {
    STOCK_PORTFOLIO(0,"Hisse Portföyüm"),
    STOCK_BUY_SELL(1, "Hisse AL/SAT"),
    ORDERS(2,"Emir Takibi"),
    WARRANT_PORTFOLIO(3, "Varant Portföyüm"),
    WARRANT_BUY_SELL(4, "Varant AL/SAT");

    private int index;

    private String title;

    HisseTab(int index, String title) {
        this.index = index;
        this.title = title;
    }

    /**
     * For example 4 gives WARRANT_BUY_SELL; any index without a constant throws
     * IllegalArgumentException.
     */
    public static HisseTab getHisseTabFromIndex(int index) {

        for (HisseTab type : HisseTab.values()) {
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
     * Setting an index changes what the lookup matches for every caller.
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
