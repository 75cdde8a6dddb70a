/*
 * Holds one contract record from a security-list JSON payload. Gson fills it through the
 * @SerializedName keys, and it is read back through plain getters and setters. The nested
 * MTXBridgeMarketData object travels with the record, and because both classes are Serializable
 * the whole record, market data included, can go through Java serialization. The only logic is
 * isBCDGroup, which classifies the symbol group code.
 */
package com.belmenex.bridgemodule.data.models.securitylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field except isAlias is a boxed type, so a key missing from the JSON leaves it null and
 * callers must check before unboxing; for example int d = getDecimalCount() throws
 * NullPointerException when DecimalCount was absent.
 */
public class MTXBridgeContractItem implements Serializable {

    @SerializedName("DecimalCount")
    @Expose
    private Integer decimalCount;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ExchangeID")
    @Expose
    private Integer exchangeID;
    @SerializedName("ExpireDate")
    @Expose
    private String expireDate;
    @SerializedName("MarketCode")
    @Expose
    private String marketCode;
    /**
     * Nested object parsed from the MarketData key; it is null when the key is absent, so chained
     * calls such as getMarketData().getLastPx() need a null check first.
     */
    @SerializedName("MarketData")
    @Expose
    private MTXBridgeMarketData marketData;
    @SerializedName("MultiSession")
    @Expose
    private Boolean multiSession;
    @SerializedName("OptionPutCall")
    @Expose
    private String optionPutCall;
    @SerializedName("OptionType")
    @Expose
    private String optionType;
    @SerializedName("StrikePrice")
    @Expose
    private Double strikePrice;
    @SerializedName("SymbolCode")
    @Expose
    private String symbolCode;

    @SerializedName("SymbolCodeExch")
    @Expose
    private String symbolCodeExch;

    @SerializedName("SymbolCodeMapped")
    @Expose
    private String symbolCodeMapped;
    @SerializedName("SymbolGroupCode")
    @Expose
    private String symbolGroupCode;
    @SerializedName("SymbolID")
    @Expose
    private Integer symbolID;
    @SerializedName("SymbolSettlementTypeCode")
    @Expose
    private String symbolSettlementTypeCode;
    @SerializedName("SymbolTransactionTypeCode")
    @Expose
    private String symbolTransactionTypeCode;
    @SerializedName("SymbolType")
    @Expose
    private String symbolType;
    @SerializedName("TradableStatus")
    @Expose
    private Integer tradableStatus;
    @SerializedName("UnderlyingInstrument")
    @Expose
    private String underlyingInstrument;

    @SerializedName("UnitSize")
    @Expose
    private Double unitSize;


    /**
     * Primitive int, unlike the other fields: a missing IsAlias key leaves it at 0, and an
     * explicit JSON null also leaves 0 because Gson does not assign null to a primitive field.
     */
    @Expose
    @SerializedName("IsAlias")
    private int isAlias;

    public Integer getDecimalCount() {
        return decimalCount;
    }

    public String getDescription() {
        return description;
    }

    public Integer getExchangeID() {
        return exchangeID;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public MTXBridgeMarketData getMarketData() {
        return marketData;
    }

    public Boolean getMultiSession() {
        return multiSession;
    }

    public String getOptionPutCall() {
        return optionPutCall;
    }

    public String getOptionType() {
        return optionType;
    }

    public Double getStrikePrice() {
        return strikePrice;
    }

    public String getSymbolCode() {
        return symbolCode;
    }

    public String getSymbolCodeExch() {
        return symbolCodeExch;
    }

    public String getSymbolCodeMapped() {
        return symbolCodeMapped;
    }

    public String getSymbolGroupCode() {
        return symbolGroupCode;
    }

    /**
     * Returns true only when the group code equals B, C or D ignoring case, so "c" gives true
     * while "BC" or "A" give false. A null group code makes the first equalsIgnoreCase throw
     * NullPointerException, which the catch turns into false, so this method never throws.
     */
    public boolean isBCDGroup() {
        try {
            if (getSymbolGroupCode().equalsIgnoreCase("B")
                    || getSymbolGroupCode().equalsIgnoreCase("C")
                    || getSymbolGroupCode().equalsIgnoreCase("D")
            ) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public Integer getSymbolID() {
        return symbolID;
    }

    public String getSymbolSettlementTypeCode() {
        return symbolSettlementTypeCode;
    }

    public String getSymbolTransactionTypeCode() {
        return symbolTransactionTypeCode;
    }

    public String getSymbolType() {
        return symbolType;
    }

    public Integer getTradableStatus() {
        return tradableStatus;
    }

    public String getUnderlyingInstrument() {
        return underlyingInstrument;
    }

    public Double getUnitSize() {
        return unitSize;
    }

    /**
     * Returns the stored int unchanged, not a boolean, so a test needs an explicit comparison such
     * as isAlias() != 0; a missing key reads as 0.
     */
    public int isAlias() {
        return isAlias;
    }

    /**
     * Setters only assign, with no checks, so values such as a negative decimal count or a null
     * code are stored exactly as given.
     */
    public void setDecimalCount(Integer decimalCount) {
        this.decimalCount = decimalCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExchangeID(Integer exchangeID) {
        this.exchangeID = exchangeID;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setIsAlias(int isAlias) {
        this.isAlias = isAlias;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    /**
     * Stores the given object reference, so later changes made through that object's own setters
     * also show up through getMarketData().
     */
    public void setMarketData(MTXBridgeMarketData marketData) {
        this.marketData = marketData;
    }

    public void setMultiSession(Boolean multiSession) {
        this.multiSession = multiSession;
    }

    public void setOptionPutCall(String optionPutCall) {
        this.optionPutCall = optionPutCall;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setStrikePrice(Double strikePrice) {
        this.strikePrice = strikePrice;
    }

    public void setSymbolCode(String symbolCode) {
        this.symbolCode = symbolCode;
    }

    public void setSymbolCodeExch(String symbolCodeExch) {
        this.symbolCodeExch = symbolCodeExch;
    }

    public void setSymbolCodeMapped(String symbolCodeMapped) {
        this.symbolCodeMapped = symbolCodeMapped;
    }

    public void setSymbolGroupCode(String symbolGroupCode) {
        this.symbolGroupCode = symbolGroupCode;
    }

    public void setSymbolID(Integer symbolID) {
        this.symbolID = symbolID;
    }

    public void setSymbolSettlementTypeCode(String symbolSettlementTypeCode) {
        this.symbolSettlementTypeCode = symbolSettlementTypeCode;
    }

    public void setSymbolTransactionTypeCode(String symbolTransactionTypeCode) {
        this.symbolTransactionTypeCode = symbolTransactionTypeCode;
    }

    public void setSymbolType(String symbolType) {
        this.symbolType = symbolType;
    }

    public void setTradableStatus(Integer tradableStatus) {
        this.tradableStatus = tradableStatus;
    }

    public void setUnderlyingInstrument(String underlyingInstrument) {
        this.underlyingInstrument = underlyingInstrument;
    }

    public void setUnitSize(Double unitSize) {
        this.unitSize = unitSize;
    }
}
