/*
 * Money-transfer tabs for EFT and two margin transfers at positions 0 to 2, with a lookup from
 * position to tab.
 */
package com.evrozo.osmanli.ui.models;

public enum MoneyTransferTab {
    EFT(0,"EFT"),
    VIOP_MARGIN(1, "Viop Teminat Aktarımı"),
    VIOP_FX_MARGIN(2,"FX Teminat Aktarımı" );

    private int index;

    private String title;

    MoneyTransferTab(int index, String title) {
        this.index = index;
        this.title = title;
    }

    /**
     * 1 gives VIOP_MARGIN; any index outside 0 to 2 throws IllegalArgumentException.
     */
    public static MoneyTransferTab getMoneyTransferTabFromIndex(int index) {

        for (MoneyTransferTab type : MoneyTransferTab.values()) {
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
     * Changes the index stored on the shared constant, which the lookup reads.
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
