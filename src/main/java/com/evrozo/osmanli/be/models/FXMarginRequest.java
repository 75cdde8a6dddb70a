/*
 * Mutable request bean gathering recipient bank, branch and account details, an IBAN, an amount, a
 * currency code, an account id, a process type, a date range and a record name. Each field has its
 * own setter and none is checked against another, so callers must fill in whichever fields a given
 * request needs. toString renders all twelve fields.
 */
package com.evrozo.osmanli.be.models;

public class FXMarginRequest {
    /**
     * The bank and branch ids are ints, so they default to 0 when never set, and toString shows
     * them as 0 rather than as missing.
     */
    private int recipientBankID;
    private int recipientBrachId;
    /**
     * The branch is carried both as an int id and as a string code. These are independent fields,
     * and setting one leaves the other unchanged.
     */
    private String recipientBrachCode;
    private String recipientAccountNo;
    private String ibanID;
    /**
     * Stored as a double, so toString prints it in Java's double form; for example, 1500 shows as
     * amount=1500.0.
     */
    private double amount;
    private String accountId;
    /**
     * Plain int type code with no enum behind it in this class; it is 0 when unset.
     */
    private int marginProcessType;
    private String currencyCode;
    /**
     * Start and end dates are plain strings, and this class enforces no format or ordering between
     * them.
     */
    private String startDate;
    private String endDate;
    private String recordName;

    public String getAccountId() {
        return accountId;
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIbanID() {
        return ibanID;
    }

    public int getMarginProcessType() {
        return marginProcessType;
    }

    public String getRecipientAccountNo() {
        return recipientAccountNo;
    }

    public int getRecipientBankID() {
        return recipientBankID;
    }

    public String getRecipientBrachCode() {
        return recipientBrachCode;
    }

    public int getRecipientBrachId() {
        return recipientBrachId;
    }

    public String getRecordName() {
        return recordName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIbanID(String ibanID) {
        this.ibanID = ibanID;
    }

    public void setMarginProcessType(int marginProcessType) {
        this.marginProcessType = marginProcessType;
    }

    public void setRecipientAccountNo(String recipientAccountNo) {
        this.recipientAccountNo = recipientAccountNo;
    }

    public void setRecipientBankID(int recipientBankID) {
        this.recipientBankID = recipientBankID;
    }

    public void setRecipientBrachCode(String recipientBrachCode) {
        this.recipientBrachCode = recipientBrachCode;
    }

    public void setRecipientBrachId(int recipientBrachId) {
        this.recipientBrachId = recipientBrachId;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        return "FXMarginRequest{" +
                "recipientBankID=" + recipientBankID +
                ", recipientBrachId=" + recipientBrachId +
                ", recipientBrachCode='" + recipientBrachCode + '\'' +
                ", recipientAccountNo='" + recipientAccountNo + '\'' +
                ", ibanID='" + ibanID + '\'' +
                ", amount=" + amount +
                ", accountId='" + accountId + '\'' +
                ", marginProcessType=" + marginProcessType +
                ", currencyCode='" + currencyCode + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", recordName='" + recordName + '\'' +
                '}';
    }
}
