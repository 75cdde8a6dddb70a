/*
 * Groups the price ranges for one symbol type and underlying symbol, as listed under
 * PriceStepRangeList in an exchange's settings; ranges keep their JSON array order.
 */
package com.belmenex.bridgemodule.data.models.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTXBridgePriceStepRangeList {

    @Expose
    @SerializedName("PriceRanges")
    private ArrayList<MTXBridgePriceRange> priceRanges = null;

    @Expose
    @SerializedName("SymbolType")
    private String symbolType;

    @Expose
    @SerializedName("UnderlyingSymbol")
    private String underlyingSymbol;

    /**
     * Runs after the field initializers, so the null set on priceRanges is replaced by an empty
     * list; Gson calls this constructor too, so a missing PriceRanges key gives an empty list and
     * missing strings give empty strings.
     */
    public MTXBridgePriceStepRangeList() {
        priceRanges = new ArrayList<>();
        symbolType = "";
        underlyingSymbol = "";
    }

    public ArrayList<MTXBridgePriceRange> getPriceRanges() {
        return priceRanges;
    }

    public String getSymbolType() {
        return symbolType;
    }

    public String getUnderlyingSymbol() {
        return underlyingSymbol;
    }

    public void setPriceRanges(ArrayList<MTXBridgePriceRange> priceRanges) {
        this.priceRanges = priceRanges;
    }

    public void setSymbolType(String symbolType) {
        this.symbolType = symbolType;
    }

    public void setUnderlyingSymbol(String underlyingSymbol) {
        this.underlyingSymbol = underlyingSymbol;
    }

}
