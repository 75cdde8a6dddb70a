/*
 * Maps order record type codes, from plain order through replace, cancel and chain records, to
 * constants with fixed Turkish descriptions and a shared visibility flag.
 */
package com.belmenex.bridgemodule.enums;

/**
 * <p><i>Emrin kayıt durumunu belirleyen sabitlerdir.</i></p>
 */

public enum EnumRecordType {
    None("0"),
    Order_Record("1"),
    Replace_Record("2"),
    Cancel_Record("3"),
    ChainRecord("4");

    private final String stringValue;
    private final String description;
    private boolean visible;

    /**
     * The description is fixed at class initialization and ignores the language setting. Each of
     * the five codes has its own case, so default is never taken.
     */
    EnumRecordType(String value) {
        stringValue = value;
        switch (stringValue) {
            case "0":
                this.description = "Uyumluluk için konulmuştur.";
                break;
            case "1":
                this.description = "Emir kayıt tipi";
                break;
            case "2":
                this.description = "Düzeltme kayıt tipi";
                break;
            case "3":
                this.description = "İptal kayıt tipi";
                break;
            case "4":
                this.description = "Zincir kayıt tipi";
                break;
            default:
                this.description = "Uyumluluk için konulmuştur.";
                break;
        }
    }

    /**
     * Any code outside 0 to 4, for example "7", returns None, the same constant that "0" gives, so
     * the two cannot be told apart after conversion. A null value throws NullPointerException.
     */
    public static EnumRecordType getEnum(String value) {
        switch (value) {
            case "0":
                return None;
            case "1":
                return Order_Record;
            case "2":
                return Replace_Record;
            case "3":
                return Cancel_Record;
            case "4":
                return ChainRecord;
            default:
                return None;
        }
    }

    public String getDescription() {
        return description;
    }

    public String getStringValue() { return stringValue; }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
