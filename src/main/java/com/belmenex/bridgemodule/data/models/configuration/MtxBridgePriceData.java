/*
 * Holds quote data for one symbol: buy, sell, low, high, close and previous closing prices, a
 * price step, a price list, a bruttakas flag, a raw price text and the symbol's price step ranges.
 * No field carries @SerializedName or @Expose, so an Expose-only Gson reads and writes none of
 * them; only setters or a Gson matching plain field names fill them. Strings start empty, prices 0
 * and both collections non-null, so getters return usable values before any setter runs.
 */
package com.belmenex.bridgemodule.data.models.configuration;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class MtxBridgePriceData extends BaseResponse {

    private String symbol = "";
    private double buy = 0;
    private double sell = 0;
    private String priceDataString = "";

    /**
     * previousClosing and priceStep have no initializer but, as doubles, still start at 0 like the
     * other prices.
     */
    private double previousClosing;

    private double low = 0;
    private double high = 0;

    private double priceStep;

    private double close = 0;

    private boolean bruttakas;

    private ArrayList<Double> priceList = new ArrayList<>();

    /**
     * Package-private, unlike the other fields, so classes in this package can replace it without
     * setPriceRangeList; it starts as a fresh range list with empty ranges and empty strings.
     */
    MTXBridgePriceStepRangeList priceRangeList = new MTXBridgePriceStepRangeList();

    public double getBuy() {
        return buy;
    }

    public double getClose() {
        return close;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getPreviousClosing() {
        return previousClosing;
    }

    public String getPriceDataString() {
        return priceDataString;
    }

    public ArrayList<Double> getPriceList() {
        return priceList;
    }

    public MTXBridgePriceStepRangeList getPriceRangeList() {
        return priceRangeList;
    }

    public double getPriceStep() {
        return priceStep;
    }

    public double getSell() {
        return sell;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isBruttakas() {
        return bruttakas;
    }

    public void setBruttakas(boolean bruttakas) {
        this.bruttakas = bruttakas;
    }

    public void setBuy(double buy) {
        this.buy = buy;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setPreviousClosing(double previousClosing) {
        this.previousClosing = previousClosing;
    }

    public void setPriceDataString(String priceDataString) {
        this.priceDataString = priceDataString;
    }

    public void setPriceList(ArrayList<Double> priceList) {
        this.priceList = priceList;
    }

    public void setPriceRangeList(MTXBridgePriceStepRangeList priceRangeList) {
        this.priceRangeList = priceRangeList;
    }

    public void setPriceStep(double priceStep) {
        this.priceStep = priceStep;
    }

    public void setSell(double sell) {
        this.sell = sell;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

}
