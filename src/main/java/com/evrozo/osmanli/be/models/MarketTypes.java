/*
 * Maps each constant to a fixed integer ID that is not its ordinal; for example, PARITIES has
 * ordinal 1 but ID 3, so ordinal() must not replace getID().
 */
package com.evrozo.osmanli.be.models;

public enum MarketTypes {

    IMKB(1),
    PARITIES(3),
    WORLD_MARKETS(4),
    IMKB_VOLUME(5),
    IMKB_RISING(6),
    IMKB_FALLING(7),
    TAHVIL(9),
    TAHVIL_ILERI(10),
    EURO_BOND(11),
    MERKEZ_BANK(12),
    IMKB_FUTURE(15),
    IMKB_OPTION(16);

    MarketTypes(int value){
        ID = value;
    }

    private final int ID;

    public int getID() {
        return ID;
    }
}
