/*
 * Tags each money transfer kind with its type code, using an empty string for NONE.
 */
package com.belmenex.bridgemodule.enums;

public enum IngMoneyTransferType {
    NONE(""),
    VIOP("V"),
    STOCK("H");

    private String typeString;

    IngMoneyTransferType(String typeString) {
        this.typeString = typeString;
    }

    public String getTypeString() {
        return typeString;
    }
}
