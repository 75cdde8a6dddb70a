/*
 * Classifies instruments by a one-letter code, where each constant's code is the same as its name,
 * and gives each an English description chosen in the constructor. getEnum maps an incoming code
 * to a constant and falls back to D for anything it does not recognise. A mutable visible flag
 * lets callers mark which types to show.
 */
package com.belmenex.bridgemodule.enums;

/**
 * Sembol tipini belirtmek için kullanılır.
 */
public enum EnumSymbolType {
    F("F"),
    S("S"),
    O("O"),
    V("V"),
    M("M"),
    R("R"),
    I("I"),
    N("N"),
    C("C"),
    Z("Z"),
    X("X"),
    B("B"),
    E("E"),
    D("D");

    private final String stringValue;
    private final String description;
    /**
     * Not final; because each enum constant is a single shared instance, setVisible affects every
     * caller that reads this constant.
     */
    private boolean visible;

    EnumSymbolType(String val) {
        stringValue = val;
        // D has no case of its own, so it is the only constant that gets the default description
        // UnlistedInstrumentType.
        switch (stringValue) {
            case "F": {
                description = "FutureContract";
                break;
            }
            case "S": {
                description = "CommonStock";
                break;
            }
            case "O": {
                description = "OptionContract";
                break;
            }
            case "V": {
                description = "Warrant";
                break;
            }
            case "M": {
                description = "ExchangeTradedFund";
                break;
            }
            case "R": {
                description = "PreEmptiveRight";
                break;
            }
            case "I": {
                description = "Index";
                break;
            }
            case "N": {
                description = "MutualFund";
                break;
            }
            case "C": {
                description = "ExchangeTradedCertificate";
                break;
            }
            case "Z": {
                description = "MoneyMarketInstrument";
                break;
            }
            case "X": {
                description = "Forex";
                break;
            }
            case "B": {
                description = "FixedIncomeInstrument";
                break;
            }
            case "E": {
                description = "Commodity";
                break;
            }
            default: {
                description = "UnlistedInstrumentType";
            }
        }
    }

    /**
     * Unlike valueOf, unknown codes do not throw here. getEnum("S") gives S, while getEnum("Q") or
     * getEnum("") gives D, the constant whose description marks it as unlisted. Matching is
     * case-sensitive, so "s" also yields D, and a null code throws NullPointerException from the
     * string switch.
     */
    public static EnumSymbolType getEnum(String val) {
        switch (val) {
            case "F": {
                return F;
            }
            case "S": {
                return S;
            }
            case "O": {
                return O;
            }
            case "V": {
                return V;
            }
            case "M": {
                return M;
            }
            case "R": {
                return R;
            }
            case "I": {
                return I;
            }
            case "N": {
                return N;
            }
            case "C": {
                return C;
            }
            case "Z": {
                return Z;
            }
            case "X": {
                return X;
            }
            case "B": {
                return B;
            }
            case "E": {
                return E;
            }
            default: {
                return D;
            }
        }
    }

    public String getDescription() {
        return description;
    }

    public String getStringValue() {
        return stringValue;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
