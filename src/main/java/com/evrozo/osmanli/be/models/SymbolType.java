/*
 * Attaches a Turkish description to each single-letter constant. Since the letter is the name,
 * valueOf("S") finds S, while an unknown or lowercase letter throws IllegalArgumentException.
 */
package com.evrozo.osmanli.be.models;

public enum SymbolType {

    S("Pay Senedi"),
    O("Opsiyon"),
    F("Vadeli Kontrat"),
    V("Varant"),
    I("Endeks"),
    M("Borsa Yatırım Fonu"),
    N("Fon"),
    C("Sertifika"),
    R("Right (Rüchan Hakkı v.s.)"),
    X("Forex"),
    Z("Para Piyasası (Money Market)"),
    B("Sabit Getirili (Fixed Income)"),
    E("Emtia (Commodity)"),
    D("Diğer"),
    A("Altın"),
    K("Kripto Para");

    private final String desc;

    SymbolType(String description) {
        this.desc = description;
    }

    public String getDesc() {
        return desc;
    }
}
