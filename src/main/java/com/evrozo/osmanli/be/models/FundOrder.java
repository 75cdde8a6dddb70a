/*
 * Serializable order bean holding a fund id, code, amount, nominal, sell price, transaction type
 * string and a buy flag, read and written through plain accessors. No field is computed from
 * another, so callers must keep amount, nominal and price consistent themselves.
 */
package com.evrozo.osmanli.be.models;

import java.io.Serializable;

public class FundOrder implements Serializable {

    /**
     * Capitalised field names differ from the setter parameters only by case, so those setters can
     * assign without this. Only fundSellPrice shares its parameter's exact name and needs this.
     */
    private double FundAmount;
    private String FundCode;
    private double FundNominal;
    private int FundId;
    private String FundTransactionTypeValue;
    /**
     * Accessors follow the bean boolean pattern, isBuy() and setBuy(). The flag is false until
     * setBuy is called.
     */
    private boolean isBuy;
    private double fundSellPrice;

    public double getFundAmount() {
        return FundAmount;
    }

    public String getFundCode() {
        return FundCode;
    }

    public int getFundId() {
        return FundId;
    }

    public double getFundNominal() {
        return FundNominal;
    }

    public double getFundSellPrice() {
        return fundSellPrice;
    }

    public String getFundTransactionTypeValue() {
        return FundTransactionTypeValue;
    }
    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public void setFundAmount(double fundAmount) {
        FundAmount = fundAmount;
    }

    public void setFundCode(String fundCode) {
        FundCode = fundCode;
    }

    public void setFundId(int fundId) {
        FundId = fundId;
    }

    public void setFundNominal(double fundNominal) {
        FundNominal = fundNominal;
    }

    public void setFundSellPrice(double fundSellPrice) {
        this.fundSellPrice = fundSellPrice;
    }

    public void setFundTransactionTypeValue(String fundTransactionTypeValue) {
        FundTransactionTypeValue = fundTransactionTypeValue;
    }
}
