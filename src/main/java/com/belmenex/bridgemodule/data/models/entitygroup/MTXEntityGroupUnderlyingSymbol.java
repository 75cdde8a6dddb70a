/*
 * Describes one underlying symbol as Gson reads it: its exchange ID, market code and symbol type,
 * plus the group code and description it belongs to. MTXEntitySubGroup keeps lists of these, and
 * the same group code and description also sit on the subgroup itself.
 */
package com.belmenex.bridgemodule.data.models.entitygroup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java derives one from the class shape, so adding, removing or
 * retyping fields makes copies serialized before the change unreadable; this applies to the other
 * two entity classes as well.
 */
public class MTXEntityGroupUnderlyingSymbol implements Serializable {

    @SerializedName("ExchangeID")
    private int exchangeID;

    @SerializedName("UnderlyingSymbol")
    private String underlyingSymbol;

    @SerializedName("MarketCode")
    private String marketCode;

    @SerializedName("GroupCode")
    private int groupCode;

    @SerializedName("GroupDescription")
    private String groupDescription;

    @SerializedName("SymbolType")
    private String symbolType;

    public MTXEntityGroupUnderlyingSymbol() {
    }

    public int getExchangeID() {
        return exchangeID;
    }

    public int getGroupCode() {
        return groupCode;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getSymbolType() {
        return symbolType;
    }

    public String getUnderlyingSymbol() {
        return underlyingSymbol;
    }

    public void setExchangeID(int exchangeID) {
        this.exchangeID = exchangeID;
    }

    public void setGroupCode(int groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public void setSymbolType(String symbolType) {
        this.symbolType = symbolType;
    }

    public void setUnderlyingSymbol(String underlyingSymbol) {
        this.underlyingSymbol = underlyingSymbol;
    }

    /**
     * Quotes the four string fields, so a null one prints as 'null'; this output is nested inside
     * MTXEntitySubGroup's toString through the list's own toString.
     */
    @Override
    public String toString() {
        return "MTXEntityGroupUnderlyingSymbol{" +
                "exchangeID=" + exchangeID +
                ", underlyingSymbol='" + underlyingSymbol + '\'' +
                ", marketCode='" + marketCode + '\'' +
                ", groupCode=" + groupCode +
                ", groupDescription='" + groupDescription + '\'' +
                ", symbolType='" + symbolType + '\'' +
                '}';
    }
}
