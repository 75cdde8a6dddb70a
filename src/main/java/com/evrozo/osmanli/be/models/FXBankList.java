/*
 * Serializable bean for one bank entry, pairing an integer id with a bank name through plain
 * getters and setters.
 */
package com.evrozo.osmanli.be.models;

import java.io.Serializable;

public class FXBankList implements Serializable {
    private int bankID;
    private String bankName;

    public int getBankID() {
        return bankID;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankID(int bankID) {
        this.bankID = bankID;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
