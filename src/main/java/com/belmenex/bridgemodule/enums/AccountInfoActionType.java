/*
 * Pairs each action with the code string getCode returns. GRMF's code is F's code with an added
 * GRM:1 entry.
 */
package com.belmenex.bridgemodule.enums;

/**
 * Hesap Bilgileri Actionlari
 */
public enum AccountInfoActionType {
    F("F"),
    GRMF("F,GRM:1");

    private String code;

    AccountInfoActionType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
