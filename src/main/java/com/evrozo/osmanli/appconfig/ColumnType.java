/*
 * Maps the two-letter column type codes to enum constants and back: fromCode parses a code, and
 * getCode returns it.
 */
package com.evrozo.osmanli.appconfig;

public enum ColumnType {

    STRING("ST"),
    INTEGER("IN"),
    DOUBLE("DO"),
    DATE("DT");

    private final String code;

    ColumnType(String code) {
        this.code = code;
    }

    /**
     * Matches exactly and case-sensitively. "ST" gives STRING, but "st" or any unknown code throws
     * IllegalArgumentException. A null code throws NullPointerException from the string switch.
     */
    public static ColumnType fromCode(String code) {
        switch (code) {
            case "ST":
                return STRING;
            case "IN":
                return INTEGER;
            case "DO":
                return DOUBLE;
            case "DT":
                return DATE;
            default:
                throw new IllegalArgumentException("Gecersiz ColumnType degeri : " + code);
        }
    }

    public String getCode() {

        return code;

    }

}
