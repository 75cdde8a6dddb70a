package com.belmenex.bridgemodule.enums;

/**
 * Tag9000 grup ve pazar degerleri.
 */
public enum Enum9000 {
    /**
     * Aciklama: B Grubu
     */
    B,
    /**
     * Aciklama: C Grubu
     */
    C,
    /**
     * Aciklama: D Grubu
     */
    D,
    /**
     * Aciklama: Gelisen Isletmeler Pazari
     */
    _0,
    /**
     * Aciklama: Serbest Islem Pazari
     */
    _1,
    /**
     * Aciklama: Nitelikli Yatirimci
     */
    _2,
    /**
     * Aciklama: Gozalti Pazari
     */
    _3,
    /**
     * Aciklama: Yeni Sirketler Pazari
     */
    Y,
    /**
     * Aciklama: Brut takasini ifade eder.
     */
    _4,
    /**
     * Aciklama: Piyasa yapicili.
     */
    _5,
    /**
     * Aciklama: Tek fiyati ifade eder.
     */
    _6,
    /**
     * Aciklama: Birincil piyasa
     */
    _7,
   /**
    * Digit-named codes carry an underscore prefix because identifiers cannot start with a digit.
    * stringValue is name(), so it keeps the underscore, for example "_0".
    */
   ;

    private final String stringValue;
    private final String description;

    public String getDescription() {
        return description;
    }

    /**
     * The description is keyed on name(). A new constant without a case here gets an empty
     * description.
     */
    Enum9000() {
        this.stringValue = name();

        switch (stringValue) {
            case "B":
                description = "B grubunu ifade eder.";
                break;
            case "C":
                description = "C grubunu ifade eder.";
                break;
            case "D":
                description = "D grubunu ifade eder.";
                break;
            case "Y":
                description = "Yeni şirketler pazarını ifade eder.";
                break;
            case "_0":
                description = "Gelişen işletmeler pazarını ifade eder.";
                break;
            case "_1":
                description = "Serbest işlem pazarını ifade eder.";
                break;
            case "_2":
                description = "Nitelikli yatırımcı ifade eder.";
                break;
            case "_3":
                description = "Gözaltı pazarını ifade eder.";
                break;
            case "_4":
                description = "Brüt takasını ifade eder..";
                break;
            case "_5":
                description = "Piyasa yapıcılı ifade eder.";
                break;
            case "_6":
                description = "Tek fiyatı ifade eder.";
                break;
            case "_7":
                description = "Birincil piyasayı ifade eder.";
                break;
            default:
                description = "";
                break;
        }
    }

    /**
     * Each listed code returns its own constant; a digit code such as "0" returns its underscore
     * constant (_0). Unmatched input, including underscore forms such as "_0", returns B. So
     * getEnum(x.getStringValue()) does not round-trip for the digit constants. A null value throws
     * NullPointerException.
     */
    public static Enum9000 getEnum(String value) {
        switch (value) {
            case "B": {
                return B;
            }
            case "C": {
                return C;
            }
            case "D": {
                return D;
            }
            case "Y": {
                return Y;
            }
            case "0": {
                return _0;
            }
            case "1": {
                return _1;
            }
            case "2": {
                return _2;
            }
            case "3": {
                return _3;
            }
            case "4": {
                return _4;
            }
            case "5": {
                return _5;
            }
            case "6": {
                return _6;
            }
            case "7": {
                return _7;
            }
            default:
                return B;
        }
    }

    public String getStringValue() {
        return stringValue;
    }
}
