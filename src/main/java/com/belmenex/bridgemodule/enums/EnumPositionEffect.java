/*
 * Maps position effect codes to constants, each with a fixed Turkish description chosen at
 * construction and a shared visibility flag.
 */
package com.belmenex.bridgemodule.enums;

public enum EnumPositionEffect {
    None("0"),
    Default("1"),
    Open("2"),
    Close("3");

    private final String stringValue;
    private final String description;
    /**
     * Mutable and false by default. Because it lives on an enum constant, a change applies to
     * every caller in the process.
     */
    private boolean visible;

    /**
     * Unlike the order enums, the description here does not depend on the language setting. The
     * four declared codes never reach the default branch, which only satisfies the final
     * assignment rule.
     */
    EnumPositionEffect(String value) {
        stringValue = value;
        switch (stringValue) {
            case "0":
                this.description = "Uyumluluk için konulmuştur.";
                break;
            case "1":
                this.description = "Varsayılan değer";
                break;
            case "2":
                this.description = "Pozisyon açma emri";
                break;
            case "3":
                this.description = "Pozisyon kapatma emri";
                break;
            default:
                this.description = "Uyumluluk için konulmuştur.";
                break;
        }
    }

    /**
     * Unknown codes map to None, as "0" does.
     */
    public static EnumPositionEffect getEnum(String value) {
        switch (value) {
            case "0":
                return None;
            case "1":
                return Default;
            case "2":
                return Open;
            case "3":
                return Close;
            default:
                return None;
        }
    }

    public String getDescription() {
        return description;
    }

    public String getStringValue() {
        return stringValue;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
