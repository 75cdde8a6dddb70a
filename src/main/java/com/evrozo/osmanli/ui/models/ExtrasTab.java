/*
 * Statement tabs, each pairing a position from 0 to 4 with its Turkish title; the index lookup
 * maps a selected position back to its tab.
 */
package com.evrozo.osmanli.ui.models;

public enum ExtrasTab {
    ACCOUNT_EXTRAS(0, "Hesap Ekstresi"),
    STOCK_EXTRAS(1, "Hisse Ekstresi"),
    CACHE_EXTRAS(2, "Nakit Ekstresi"),
    VIOP_EXTRAS(3,"Viop Nakit Ekstresi" ),
    FUND_EXTRAS(4, "Fon Ekstresi");

    private int index;

    private String title;

    ExtrasTab(int index, String title) {
        this.index = index;
        this.title = title;
    }

    /**
     * Linear scan over the constants; index 5 or -1 throws IllegalArgumentException.
     */
    public static ExtrasTab getExtrasTabFromIndex(int index) {

        for (ExtrasTab type : ExtrasTab.values()) {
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
     * Changing an index also changes which constant the lookup returns, since it reads the stored
     * field.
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
