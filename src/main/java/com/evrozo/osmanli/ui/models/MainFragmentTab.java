/*
 * Main-screen tabs at positions 0 to 8, each with a Turkish title; the lookup maps a position back
 * to its tab.
 */
package com.evrozo.osmanli.ui.models;

public enum MainFragmentTab {
    MY_WATCH_LIST(0, "İzlediklerim"),
    MARKET_SUMMARY(1, "Piyasa Özeti"),
    STOCK(2, "Hisse"),
    RISING_FALLING(3,"Yükselen/Düşen" ),
    BES(4, "BES"),
    FON(5, "Fon"),
    NEWS(6, "Haberler"),
    FUTURE(7, "Vadeli"),
    CURRENCY_CONVERTER(8, "Kur Hesap Makinası");

    private int index;

    private String title;

    MainFragmentTab(int index, String title) {
        this.index = index;
        this.title = title;
    }

    /**
     * Walks all nine constants; 8 gives CURRENCY_CONVERTER, while 9 or a negative index throws
     * IllegalArgumentException.
     */
    public static MainFragmentTab getMarketTabFromIndex(int index) {

        for (MainFragmentTab type : MainFragmentTab.values()) {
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
     * Constants are shared, so a changed index or title is seen by every later lookup and caller.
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
