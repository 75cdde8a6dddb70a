/*
 * Lists order types with their service codes, which mix digits and letters. getEnum converts a
 * received code to a constant, and getStringValue returns the code to send back. getDescription
 * builds a Turkish or English label on each call, depending on the language the bridge manager
 * reports at that moment. The constants hold only their code, so no label is cached.
 */
package com.belmenex.bridgemodule.enums;

import com.belmenex.bridgemodule.MTXBridgeManager;

public enum EnumOrderTypes {
    /**
     * None carries code "0", which getEnum does not list. It is returned through default, so "0"
     * and any unknown code, such as "5", both give None.
     */
    None ("0"),
    /**
     * anlik piyasa fiyatlı emir
     */
    MKT                 ("1"),
    /**
     * limit fiyatlı emir
     */
    LMT                 ("2"),
    /**
     * Stop-market.
     */
    STP                 ("3"),
    /**
     * Stop-limit.
     */
    STPLMT              ("4"),
    /**
     * En iyi kotta fiyatlı emir; (Emir bulunulan en iyi alış emrine göre girilir, satış emrine göre girilir.)
     */
    MKTBEST             ("R"),
    /**
     * Açılış fiyatlı emir
     */
    ATO                 ("6"),
    /**
     * Kapanış Fiyatlı Emir
     */
    ATC                 ("7"),
    /**
     * Piyasa Kapanış Fiyatlı
     */
    MOC                 ("S"),
    /**
     * Dengeleyici
     */
    IO                  ("T"),
    /**
     * Küsuratlı Emir
     */
    OL                  ("U"),
    /**
     * Midpoint Piyasa Fiyat
     */
    MPY                 ("V"),
    /**
     * Midpoint Limit fiyat
     */
    MLM                 ("W"),
    /**
     * Ağırlıklı Ortalama Fiyat
     */
    AOF                 ("X"),
    /**
     * Unknown.
     */
    UNKNOWN             ("Y"),
    /**
     * Piyasadan limite dönüşen şart emri
     */
    STPMKTBEST          ("Q"),
    /**
     * Rezerve emir
     */
    REZ                 ("Z");

    /**
     * The single-character service code, matched exactly by getEnum and by the switch in
     * getDescription.
     */
    private final String stringValue;

    EnumOrderTypes(String value) {
        stringValue = value;
    }

    /**
     * UNKNOWN is distinct from None and is returned only for the explicit code "Y"; unmatched
     * input falls to None instead. A null value throws NullPointerException.
     */
    public static EnumOrderTypes getEnum(String value) {
        switch (value) {
            case "1":
                return MKT;
            case "2":
                return LMT;
            case "3":
                return STP;
            case "4":
                return STPLMT;
            case "R":
                return MKTBEST;
            case "6":
                return ATO;
            case "7":
                return ATC;
            case "S":
                return MOC;
            case "T":
                return IO;
            case "U":
                return OL;
            case "V":
                return MPY;
            case "W":
                return MLM;
            case "X":
                return AOF;
            case "Y":
                return UNKNOWN;
            case "Q":
                return STPMKTBEST;
            case "Z":
                return REZ;
            default:
                return None;
        }
    }

    /**
     * Switches on the stored code rather than the constant. Each case compares the manager's
     * language string with the Turkish value of EnumLangType. For example, STP with code "3" gives
     * "Şart Piyasa" in Turkish and "Trigger Market" otherwise. None reaches default and returns
     * "None" without consulting the language.
     */
    public String getDescription() {
        switch (stringValue) {
            case "1":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Piyasa" : "Market";
            case "2":
                // Limit reads the same in both languages, so the check here only keeps this case
                // shaped like the others.
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Limit" : "Limit";
            case "3":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Şart Piyasa" : "Trigger Market";
            case "4":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Şart Limit" : "Trigger Limit";
            case "R":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Piyasa en iyi fiyat" : "Market Best Price";
            case "6":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Açılış fiyatlı emir" : "At the opening";
            case "7":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Kapanış fiyatlı emir" : "At the closing";
            case "S":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Piyasa Kapanış fiyatlı" : "Market on closing";
            case "T":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Dengeleyici" : "Balanced";
            case "U":
                // For U, V, W and X, the non-Turkish branch returns the constant's short name
                // instead of a spelled-out label.
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Küsuratlı emir" : "OL";
            case "V":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Midpoint Piyasa Fiyat" : "MPY";
            case "W":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Midpoint Limit fiyat" : "MLM";
            case "X":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Ağırlıklı ortalama fiyat" : "AOF";
            // Code "Y" belongs to the UNKNOWN constant and is labelled as unsupported in both
            // languages.
            case "Y":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Desteklenmeyen" : "Unsupported";
            case "Q":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Şart Piyasadan Limite" : "Trigger Market to Limit";

            case "Z":
                return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Rezerve Emir" : "Icerberg";

            default:
                return "None";
        }
    }

    public String getStringValue() {
        return stringValue;
    }
}
