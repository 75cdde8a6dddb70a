package com.belmenex.bridgemodule.enums;

public enum EnumViopSymbolSettlementType {
    /**
     * Codes come from the ordinal in the constructor: Cash is "C" and Physical is "P". Reordering
     * these constants swaps them.
     */
    SymbolSettlementTypeCash, SymbolSettlementTypePhysical;

    private final String stringValue;

    EnumViopSymbolSettlementType() {
        // constants cannot be referenced inside an enum constructor, so the ordinal is used
        switch (ordinal()) {
            case 0: {
                stringValue = "C";
                break;
            }
            case 1: {
                stringValue = "P";
                break;
            }
            default: {
                stringValue = "C";
                break;
            }
        }
    }

    public String getStringValue() {
        return stringValue;
    }
}
