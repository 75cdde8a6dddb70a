/*
 * Gson-mapped record for one transfer target: the destination account number and type, IBAN, bank
 * and branch codes and names, currency fields, a description and an available balance, each with a
 * getter and setter. Lists of these arrive in the "Item" array of MoneyTransferResponse. The
 * isCheck field has no JSON annotations and holds a flag the app sets through setCheck. The
 * balance is stored as a primitive double but exposed as a boxed Double.
 */
package com.belmenex.bridgemodule.data.models.moneytransfes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoneyTransferItem implements Serializable {

    @Expose
    @SerializedName("AvailableBalance")
    private double availableBalance;

    @SerializedName("Description")
    @Expose
    private String description;

    /**
     * Gson matches this key letter for letter, so it must stay exactly as the JSON sends it. The
     * field and its accessors carry the same spelling.
     */
    @SerializedName("TargetAccountCurrenctCode")
    @Expose
    private String targetAccountCurrenctCode;

    /**
     * Held as a String. Gson also accepts a JSON number here and stores its text, so 978 becomes
     * "978".
     */
    @SerializedName("TargetAccountCurrencyId")
    @Expose
    private String targetAccountCurrencyId;

    @SerializedName("TargetAccountNo")
    @Expose
    private String targetAccountNo;

    @SerializedName("TargetAccountType")
    @Expose
    private String targetAccountType;

    @SerializedName("TargetBankBranchCode")
    @Expose
    private String targetBankBranchCode;

    @SerializedName("TargetBankBranchName")
    @Expose
    private String targetBankBranchName;

    @SerializedName("TargetBankCode")
    @Expose
    private String targetBankCode;

    @SerializedName("TargetBankName")
    @Expose
    private String targetBankName;

    @SerializedName("TargetIBAN")
    @Expose
    private String targetIBAN;

    @SerializedName("TargetName")
    @Expose
    private String targetName;

    private boolean isCheck;


    /**
     * Autoboxes the primitive field, so this never returns null, and a missing balance comes back
     * as 0.0.
     */
    public Double getAvailableBalance() {
        return availableBalance;
    }

    /**
     * Auto-unboxes the argument, so passing null throws a NullPointerException.
     */
    public void setAvailableBalance(Double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getDescription() {
        return description;
    }

    public String getTargetAccountCurrenctCode() {
        return targetAccountCurrenctCode;
    }

    public String getTargetAccountCurrencyId() {
        return targetAccountCurrencyId;
    }

    public String getTargetAccountNo() {
        return targetAccountNo;
    }

    public String getTargetAccountType() {
        return targetAccountType;
    }

    public String getTargetBankBranchCode() {
        return targetBankBranchCode;
    }

    public String getTargetBankBranchName() {
        return targetBankBranchName;
    }

    public String getTargetBankCode() {
        return targetBankCode;
    }

    public String getTargetBankName() {
        return targetBankName;
    }

    public String getTargetIBAN() {
        return targetIBAN;
    }

    public String getTargetName() {
        return targetName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTargetAccountCurrenctCode(String targetAccountCurrenctCode) {
        this.targetAccountCurrenctCode = targetAccountCurrenctCode;
    }

    public void setTargetAccountCurrencyId(String targetAccountCurrencyId) {
        this.targetAccountCurrencyId = targetAccountCurrencyId;
    }

    public void setTargetAccountNo(String targetAccountNo) {
        this.targetAccountNo = targetAccountNo;
    }

    public void setTargetAccountType(String targetAccountType) {
        this.targetAccountType = targetAccountType;
    }

    public void setTargetBankBranchCode(String targetBankBranchCode) {
        this.targetBankBranchCode = targetBankBranchCode;
    }

    public void setTargetBankBranchName(String targetBankBranchName) {
        this.targetBankBranchName = targetBankBranchName;
    }

    public void setTargetBankCode(String targetBankCode) {
        this.targetBankCode = targetBankCode;
    }

    public void setTargetBankName(String targetBankName) {
        this.targetBankName = targetBankName;
    }

    public void setTargetIBAN(String targetIBAN) {
        this.targetIBAN = targetIBAN;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }
}
