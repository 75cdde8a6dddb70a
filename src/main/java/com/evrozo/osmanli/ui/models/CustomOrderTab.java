/*
 * Two order-screen tabs, each tying a position index to its Turkish title; a position is turned
 * back into its tab by scanning all constants.
 */
package com.evrozo.osmanli.ui.models;

public enum CustomOrderTab {
    NEW_ORDER(0, "Emir Girişi"),
    WATCH_ORDER(1, "Emir Takip");


    private int index;

    private String title;

    CustomOrderTab(int index, String title) {
        this.index = index;
        this.title = title;
    }

    /**
     * Any index other than 0 or 1 throws IllegalArgumentException.
     */
    public static CustomOrderTab getCustomOrderTabFromIndex(int index) {

        for (CustomOrderTab type : CustomOrderTab.values()) {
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
     * Setters change the single shared constant for the whole process.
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
