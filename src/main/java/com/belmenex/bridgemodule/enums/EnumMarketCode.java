/*
 * Lists the market codes used by the trading panel, each with a Turkish description and a
 * visibility flag. The constant's own name is the wire code: getEnum maps an incoming string to a
 * constant, getStringValue hands the name back out, and the constructor picks the description by
 * switching on name(). Descriptions are fixed at class initialization. The visible flag is the
 * only mutable state and is shared by everyone who uses the constant.
 */
package com.belmenex.bridgemodule.enums;

/**
 * <p>Mevcut trading panel exchange codes</p>
 */

public enum EnumMarketCode {
    /**
     * Single-letter codes and four-letter codes share one namespace, and each constant name is
     * exactly the string getEnum matches.
     */
    N, U, Y, E, R, L, W, B, X, A, K, J, G, S, FANA, OANA, EOAN, CFAN, EFAN, EVAN, KFAN, DFAN, DOAN, YEFA, MFAN, BFAN;

    /**
     * Matches the code case-sensitively against each constant name. Any unmatched text, such as
     * "n" or "XYZ", returns A rather than throwing, so an unmatched code looks the same as a real
     * "A" after conversion. A null code throws NullPointerException, as any switch on a null
     * String does.
     */
    public static EnumMarketCode getEnum(String code) {
        switch (code) {
            case "N":
                return EnumMarketCode.N;
            case "U":
                return EnumMarketCode.U;
            case "Y":
                return EnumMarketCode.Y;
            case "E":
                return EnumMarketCode.E;
            case "R":
                return EnumMarketCode.R;
            case "L":
                return EnumMarketCode.L;
            case "W":
                return EnumMarketCode.W;
            case "B":
                return EnumMarketCode.B;
            case "X":
                return EnumMarketCode.X;
            case "A":
                return EnumMarketCode.A;
            case "K":
                return EnumMarketCode.K;
            case "J":
                return EnumMarketCode.J;
            case "G":
                return EnumMarketCode.G;
            case "S":
                return EnumMarketCode.S;

            case "FANA":
                return EnumMarketCode.FANA;
            case "OANA":
                return EnumMarketCode.OANA;
            case "EOAN":
                return EnumMarketCode.EOAN;
            case "CFAN":
                return EnumMarketCode.CFAN;
            case "EFAN":
                return EnumMarketCode.EFAN;
            case "EVAN":
                return EnumMarketCode.EVAN;
            case "KFAN":
                return EnumMarketCode.KFAN;
            case "DFAN":
                return EnumMarketCode.DFAN;
            case "DOAN":
                return EnumMarketCode.DOAN;
            case "YEFA":
                return EnumMarketCode.YEFA;
            case "MFAN":
                return EnumMarketCode.MFAN;
            case "BFAN":
                return EnumMarketCode.BFAN;
            default:
                return EnumMarketCode.A;
        }
    }

    /**
     * Set once in the constructor from the switch below and never changed afterwards.
     */
    private final String description;
    /**
     * False for every constant until set. Enum constants are single shared instances, so
     * setVisible from one caller changes what every other caller sees.
     */
    private boolean visible;

    /**
     * name() is already set when this body runs, because the Enum superclass constructor receives
     * the name before this body executes, so switching on it is valid. Every declared constant has
     * a case, so the default branch only keeps description definitely assigned for the compiler.
     */
    EnumMarketCode() {
        switch (this.name()) {
            case "N":
                description = "Ulusal/Kotici Pazar";
                break;
            case "U":
                description = "Uluslararası Pazar";
                break;
            case "Y":
                description = "Yeni Sirketler Pazarı";
                break;
            case "E":
                description = "Eski Pazar";
                break;
            case "R":
                description = "Rüçhan Hakkı Pazarı";
                break;
            case "L":
                description = "2. Ulusal Pazar";
                break;
            case "W":
                description = "Gözaltı Pazarı";
                break;
            case "B":
                description = "Birincil Piyasa";
                break;
            case "X":
                description = "IMKB Endeksleri";
                break;
            case "A":
                description = "Bos";
                break;
            case "K":
                description = "Kurumsal Ürünler Pazarı";
                break;
            case "J":
                description = "IMKB Dışı Endeksler";
                break;
            case "G":
                description = "Gelişen işletmeler Pazarı";
                break;
            case "S":
                description = "Serbest işlem Platformu";

                break;
            case "FANA":
                description = "Pay Vadeli İşlem Ana Pazarı";
                break;
            case "OANA":
                description = "Pay Opsiyon Ana Pazarı";
                break;
            case "EOAN":
                description = "Endeks Opsiyon Ana Pazarı";
                break;
            case "CFAN":
                description = "Emtia Vadeli İşlem Ana Pazarı";
                break;
            case "EFAN":
                description = "Endeks Vadeli İşlem Ana Pazarı";
                break;
            case "EVAN":
                description = "Elektrik Vadeli İşlem Ana Pazarı";
                break;
            case "KFAN":
                description = "Kıymetli Madenler Ana Pazarı";
                break;
            case "DFAN":
                description = "Döviz Vadeli İşlem Ana Pazarı";
                break;
            case "DOAN":
                description = "Döviz Opsiyon Ana Pazarı";
                break;
            case "YEFA":
                description = "Yabancı Endeksler Vadeli İşlem Ana Pazarı";
                break;
            case "MFAN":
                description = "Metal Vadeli İşlem Ana Pazarı";
                break;
            case "BFAN":
                description = "Borsa Yatırım Fonu Vadeli İşlem Ana Pazarı";
                break;
            default:
                description = "Bos";
        }
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the constant name, which is the same string getEnum accepts, so
     * getEnum(x.getStringValue()) returns x for every constant.
     */
    public String getStringValue() {
        return this.name();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
