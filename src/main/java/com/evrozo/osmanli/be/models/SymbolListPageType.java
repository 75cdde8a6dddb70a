/*
 * Gives each constant a fixed int unrelated to ordinal(); Fon, for example, is 3 but has ordinal
 * 6.
 */
package com.evrozo.osmanli.be.models;

public enum SymbolListPageType {
    NOT_VALID_PAGE_TYPE(-99), MyPage(0), Ise(1), Viop(5), Vadeli(15), Opsiyon(16), Fon(3), Portfolio(2222);

    int value;

    SymbolListPageType(int val) {
        this.value = val;
    }

    public int getValue() {
        return value;
    }
}
