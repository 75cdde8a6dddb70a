/*
 * Defines the data licenses as enum constants, each built from a numeric license id. The
 * constructor turns that id into a short code and a display name with one switch, and three
 * getters expose the results. All values are fixed once, when the enum class initializes. No
 * reverse lookup by id is declared here, so callers holding an id must match it against
 * getLicenseId themselves.
 */
package com.belmenex.bridgemodule.enums;

/**
 * Constants are not listed in id order: GEC 300 comes before B10 127 and PD2P 75. Neither
 * ordinal() nor values() order can stand in for sorting by id.
 */
public enum EnumLicense {
    PD1 (4),
    VD1 (9),
    PD2 (15),
    IMKBEX (27),
    ME (28),
    CME (36),
    CBOT (37),
    NYMEX(38),
    COMEX(39),
    ICE (40),
    minCME (42),
    minCBOT(43),
    npDBE(45),
    pDBE(46),
    CBOE(50),
    minNYMEX(51),
    npEUREX(52),
    pEUREX(53),
    PD1P(54),
    LME(56),
    VD1P(57),
    VD2(58),
    AKD(59),
    VAKD(60),
    AKDE(72),
    minCOMEX(99),
    GEC(300),
    B10(127),
    PD2P(75),
    PRIME(217),
    KD1(221),
    VD2P(78),
    ;

    private String licenseCode;
    private String licenseName;
    private int licenseId;

    /**
     * The id is stored first and then switched on to fill licenseCode and licenseName. An id with
     * no case leaves both strings null, and their getters then return null. PRIME 217, KD1 221 and
     * VD2P 78 have no case.
     */
    EnumLicense(int licenseId) {
        this.licenseId = licenseId;
        switch (licenseId) {
            case 4:
                licenseCode = "PD1";
                licenseName = "Bist Hisse Yuzeysel";
                break;
            case 9:
                licenseCode = "VD1";
                licenseName = "Bist Viop Yuzeysel";
                break;
            case 15:
                licenseCode = "PD2";
                licenseName = "Bist Hisse Derinlik Mobile";
                break;
            case 27:
                licenseCode = "IMKBEX";
                licenseName = "Bist Endeksleri";
                break;
            case 28:
                licenseCode = "ME";
                licenseName = "Acme Trader";
                break;
            case 36:
                licenseCode = "CME";
                licenseName = "Chicago Mercantile Exchange";
                break;
            case 37:
                licenseCode = "CBOT";
                licenseName = "Chicago Board of Trade";
                break;
            case 38:
                licenseCode = "NYMEX";
                licenseName = "New York Mercantile Exchange";
                break;
            case 39:
                licenseCode = "COMEX";
                licenseName = "Commodities Exchange";
                break;
            case 40:
                licenseCode = "ICE";
                licenseName = "ICE FUTURES U.S. Mobile";
                break;
            case 42:
                licenseCode = "minCME";
                licenseName = "mini Chicago Mercantile Exchange";
                break;
            case 43:
                licenseCode = "minCBOT";
                licenseName = "mini Chicago Board of Trade";
                break;
            case 45:
                licenseCode = "npDBE";
                licenseName = "nonpro Dünya Borsa Endeksleri (DJEX";
                break;
            case 46:
                licenseCode = "pDBE";
                licenseName = "Dünya Borsa Endeksleri (DAX)";
                break;
            case 50:
                licenseCode = "CBOE";
                licenseName = "CBOE Endeksleri";
                break;
            case 51:
                licenseCode = "minNYMEX";
                licenseName = "mini New York Mercantile Exchange";
                break;
            case 52:
                licenseCode = "npEUREX";
                licenseName = "nonpro EUREX";
                break;
            case 53:
                licenseCode = "pEUREX";
                licenseName = "EUREX(DAX Future)";
                break;
            case 54:
                licenseCode = "PD1P";
                licenseName = "Bist Hisse Yüzeysel Plus Mobile";
                break;
            case 56:
                licenseCode = "LME";
                licenseName = "LME non - Ferrous amp Minor Metals";
                break;
            case 57:
                licenseCode = "VD1P";
                licenseName = "Bist Viop Yuzeysel Plus Mobile";
                break;
            case 58:
                licenseCode = "VD2";
                licenseName = "Bist Viop Derinlik Mobile";
                break;
            case 59:
                licenseCode = "AKD";
                licenseName = "Bist Hisse Günsonu Mobile";
                break;
            case 60:
                licenseCode = "VAKD";
                licenseName = "Bist Viop Günsonu Mobile";
                break;
            case 72:
                licenseCode = "AKDE";
                licenseName = "Bist Hisse Anlık Uye";
                break;
            case 75:
                licenseCode = "PD2P";
                licenseName = "Bist Düzey 2 Plus";
                break;
            case 99:
                licenseCode = "minCOMEX";
                licenseName = "mini Commodities Exchange";
                break;
            case 127:
                licenseCode = "B10";
                licenseName = "BIST 10 (Endeks Hisse Viop 10 sembol)";
                break;
            // The code set for 300 is "GEÇ", while the constant is named GEC. So getLicenseCode
            // and name() differ for this entry; compare on the constant or the id rather than on
            // this text.
            case 300:
                licenseCode = "GEÇ";
                licenseName = "Geçişli Lisanslama";
                break;
        }
    }


    /**
     * Returns the short code chosen in the constructor. It differs from name() for GEC and is null
     * for ids the switch does not cover.
     */
    public String getLicenseCode() {
        return licenseCode;
    }

    /**
     * Returns the numeric id given in the constant declaration, for example 127 for B10; every
     * constant has one.
     */
    public int getLicenseId() {
        return licenseId;
    }

    public String getLicenseName() {
        return licenseName;
    }
}
