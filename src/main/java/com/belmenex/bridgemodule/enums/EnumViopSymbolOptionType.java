package com.belmenex.bridgemodule.enums;

public enum EnumViopSymbolOptionType {
    /**
     * stringValue is picked by ordinal, so reordering these constants swaps A and E.
     */
    SymbolOptionTypeA, SymbolOptionTypeE;

    private final String stringValue;

    EnumViopSymbolOptionType() {
        // constants cannot be referenced inside an enum constructor, so the ordinal is used
        switch (ordinal()) {
            case 0: {
                stringValue = "A";
                break;
            }
            case 1: {
                stringValue = "E";
                break;
            }

            // This branch is reached only if a third constant is added, which would also get "A".
            default: {
                stringValue = "A";
                break;
            }
        }
    }

    public String getStringValue() {
        return stringValue;
    }
}
