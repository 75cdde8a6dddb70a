/*
 * Defines the short-selling kinds an order can carry, each tied to a one-character numeric code
 * and a Turkish description chosen in the constructor. getEnum turns a code back into a constant,
 * and a mutable visible flag lets callers mark which kinds to show.
 */
package com.belmenex.bridgemodule.enums;

public enum EnumShortSellingType {
    None("0"),
    Normal("1"),
    ShortDefault("2"),
    ShortDaily("3"),
    Virman("4"),
    Credit("5"),
    CloseShort("6");

    private final String stringValue;
    private final String description;
    /**
     * Not final, so setVisible changes this flag for every user of the constant, since each enum
     * constant exists only once.
     */
    private boolean visible;

    EnumShortSellingType(String val) {
        stringValue = val;
        // Descriptions are fixed here during class initialization. Unlike the enums that read the
        // bridge manager's language, they never change with the language setting.
        switch (stringValue) {
            case "0": {
                description = "Değer Yok";
                break;
            }
            case "1": {
                description = "Normal";
                break;
            }
            case "2": {
                description = "Güniçi kapanmayacak açığa satış";
                break;
            }
            case "3": {
                description = "Güniçi kapanacak";
                break;
            }
            case "4": {
                description = "Virmanlı gelecek malın satışı";
                break;
            }
            case "5": {
                description = "Kredili işlem ya da açığa alış";
                break;
            }
            case "6": {
                description = "Açığı satışı kapatma";
                break;
            }
            default: {
                description = "Normal";
            }
        }
    }

    /**
     * Unknown codes fall back to Normal rather than None: getEnum("3") gives ShortDaily and
     * getEnum("9") gives Normal. A null code throws NullPointerException from the string switch.
     */
    public static EnumShortSellingType getEnum(String val) {
        switch (val) {
            case "0": {
                return None;
            }
            case "1": {
                return Normal;
            }
            case "2": {
                return ShortDefault;
            }
            case "3": {
                return ShortDaily;
            }
            case "4": {
                return Virman;
            }
            case "5": {
                return Credit;
            }
            case "6": {
                return CloseShort;
            }
            default: {
                return Normal;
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
