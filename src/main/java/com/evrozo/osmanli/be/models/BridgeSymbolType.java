/*
 * Maps each symbol kind to a fixed string code that getType returns. The codes do not follow
 * declaration order, so code lookups must use getType, not ordinal() or name().
 */
package com.evrozo.osmanli.be.models;

public enum BridgeSymbolType {
     Hisse("1") ,
     Varant("2"),
     Certified("33"),
     Option("3"),
     Viop("22"),
     Fon("6");
    private final String type;
    BridgeSymbolType(String type) {
        this.type=type;
    }

    public String getType() {
        return type;
    }
}
