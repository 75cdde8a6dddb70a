/*
 * Two process kinds, each carrying a screen label and a one-letter code, with a reverse lookup
 * from code to constant.
 */
package com.evrozo.osmanli.models;

public enum ProcessType {
    PUT("SATIM","P"), CALL("ALIM","C");

    private final String screenName;
    private final String code;

    ProcessType(String screenName, String code) {
        this.screenName = screenName;
        this.code = code;
    }

    /**
     * Scans values() in declaration order and compares codes with equals, so matching is
     * case-sensitive. "P" gives PUT, while "p" or null reaches the throw below.
     */
    public static ProcessType valueOfCode(String code) {
        for (ProcessType processType : values()) {
            if (processType.getCode().equals(code)) {
                return processType;
            }
        }
        throw new IllegalArgumentException(code + " degeri ile ilgili bir ProcessType bulunamad\u0131");
    }

    public String getCode() {
        return code;
    }

    public String getScreenName() {
        return screenName;
    }
}
