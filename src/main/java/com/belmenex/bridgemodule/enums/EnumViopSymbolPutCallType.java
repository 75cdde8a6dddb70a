/*
 * Marks an option symbol as put, call or None, with a one-letter code and a description both
 * picked in the constructor from the constant's position.
 */
package com.belmenex.bridgemodule.enums;

public enum EnumViopSymbolPutCallType {
    None, SymbolPCTypePut, SymbolPCTypeCall;

    private String description;
    private final String stringValue;

    /**
     * Because the codes come from ordinal(), reordering or inserting constants would silently
     * change them. With the current order, None gets "N", SymbolPCTypePut gets "P" and
     * SymbolPCTypeCall gets "C".
     */
    EnumViopSymbolPutCallType() {
        // constants cannot be referenced inside an enum constructor, so the ordinal is used
        switch (ordinal()) {
            case 1: {
                stringValue = "P";
                description = "PUT";
                break;
            }
            case 2: {
                stringValue = "C";
                description = "CALL";
                break;
            }
            case 0: {
                stringValue = "N";
                description = "None";
                break;
            }
            default: {
                stringValue = "P";
                description = "PUT";
            }
        }
    }

    public static EnumViopSymbolPutCallType getEnum(String symbol) {
        // Only "C" and "P" are matched, so "N" and any unknown code return None; a null symbol
        // throws NullPointerException.
        switch (symbol) {
            case "C": {
                return EnumViopSymbolPutCallType.SymbolPCTypeCall;

            }
            case "P": {
                return EnumViopSymbolPutCallType.SymbolPCTypePut;

            }
            default: {
                return EnumViopSymbolPutCallType.None;
            }
        }
    }

    public String getDescription() {
        return description;
    }

    public String getStringValue() {
        return stringValue;
    }
}
