/*
 * Maps order list filters to one-letter service codes. getEnum turns a code back into a filter,
 * and getStringValue gives the code out.
 */
package com.belmenex.bridgemodule.enums;

/**
 * <p>
 * Emir listesi filtreleri.
 * <code>EnumOrderListFilter.ORDER_WAITING_LIST</code>, "WAITING" anlamina gelmekte olup,
 * <code>EnumOrderListFilter.ORDER_REALIZED_LIST</code> ise "REALIZED" anlamina gelmektedir.
 * </p>
 */

public enum EnumOrderListFilter {
    ORDER_WAITING_LIST("B"),
    ORDER_REALIZED_LIST("G"),
    ORDER_CANCELLED_LIST("I"),
    ORDER_WITH_CHAIN_LIST("Z"),
    ORDER_CHAIN_LIST("C"),
    ORDER_MASS_REALIZED("A"),
    /**
     * ORDER_ALL_LIST holds an empty code and has no case in getEnum. It is reached through
     * default, so any unmatched code also selects it.
     */
    ORDER_ALL_LIST("");

    private final String stringValue;

    EnumOrderListFilter(String value) {
        stringValue = value;
    }

    /**
     * A null value throws NullPointerException from the String switch.
     */
    public static EnumOrderListFilter getEnum(String value) {
        switch (value) {
            case "B":
                return ORDER_WAITING_LIST;
            case "G":
                return ORDER_REALIZED_LIST;
            case "I":
                return ORDER_CANCELLED_LIST;
            case "Z":
                return ORDER_WITH_CHAIN_LIST;
            case "C":
                return ORDER_CHAIN_LIST;
            case "A":
                return ORDER_MASS_REALIZED;
            default:
                return ORDER_ALL_LIST;
        }
    }

    public String getStringValue() {
        return stringValue;
    }
}
