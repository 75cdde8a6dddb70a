/*
 * Holds one transfer request record decoded by Gson: the target name, bank, branch code and
 * account, the amount and currency, the request number and date, and a description.
 * MTXBridgeEFTList holds lists of these, and because the class implements Serializable, instances
 * can also pass through Java serialization.
 */
package com.belmenex.bridgemodule.data.models.eft;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTXBridgeEFTItem implements Serializable {


    @SerializedName("CurrencyCode")
    private String currencyCode;
    @SerializedName("ModifyOption")
    private int modifyOption;
    @SerializedName("TargetName")
    private String targetName;

    /**
     * The exposed string fields start as empty strings, and Gson keeps the values set by the
     * no-argument constructor for keys absent from the JSON, so those fields read as "" rather
     * than null in that case.
     */
    @SerializedName("RequestNo")
    @Expose
    private String requestNo = "";

    @SerializedName("Valor")
    @Expose
    private String valor = "";

    @SerializedName("Description")
    @Expose
    private String description = "";

    /**
     * A float stores an amount such as 0.1 as the nearest binary value, so sums over many amounts
     * can differ slightly from decimal arithmetic; an absent key leaves 0.
     */
    @SerializedName("Amount")
    @Expose
    private float amount = 0;

    @SerializedName("TargetBankName")
    @Expose
    private String targetBankName = "";

    @SerializedName("TargetBankBranchCode")
    @Expose
    private String targetBankBranchCode = "";

    @SerializedName("TargetAccountNo")
    @Expose
    private String targetAccountNo = "";

    @SerializedName("RequestDate")
    @Expose
    private String requestDate = "";

    public MTXBridgeEFTItem() {
    }

    public float getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDescription() {
        return description;
    }

    public int getModifyOption() {
        return modifyOption;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestNo() {
        return requestNo;
    }

    public String getTargetAccountNo() {
        return targetAccountNo;
    }

    public String getTargetBankBranchCode() {
        return targetBankBranchCode;
    }

    public String getTargetBankName() {
        return targetBankName;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getValor() {
        return valor;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setModifyOption(int modifyOption) {
        this.modifyOption = modifyOption;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public void setTargetAccountNo(String targetAccountNo) {
        this.targetAccountNo = targetAccountNo;
    }

    public void setTargetBankBranchCode(String targetBankBranchCode) {
        this.targetBankBranchCode = targetBankBranchCode;
    }

    public void setTargetBankName(String targetBankName) {
        this.targetBankName = targetBankName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
