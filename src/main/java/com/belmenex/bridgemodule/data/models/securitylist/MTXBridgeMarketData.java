/*
 * Carries the price snapshot nested inside a contract item: quote, last trade, daily range, price
 * limits, settlement and price step. Each value is a nullable Double that Gson fills from the
 * listed JSON keys. Getters return the stored values unchanged and setters overwrite them, with no
 * computation anywhere in the class.
 */
package com.belmenex.bridgemodule.data.models.securitylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTXBridgeMarketData implements Serializable {
    @SerializedName("AskPx")
    @Expose
    private Double askPx;
    @SerializedName("BidPx")
    @Expose
    private Double bidPx;

    @SerializedName("DayChangePerc")
    private Double dayChangePerc;
    @SerializedName("DayClose")
    private Double dayClose;


    /**
     * High and Low have getters but no setters here, so outside reflection their values come only
     * from deserialization.
     */
    @SerializedName("High")
    @Expose
    private Double high;
    @SerializedName("LastPx")
    @Expose
    private Double lastPx;
    @SerializedName("LimitDown")
    @Expose
    private Double limitDown;
    @SerializedName("LimitUp")
    @Expose
    private Double limitUp;
    @SerializedName("Low")
    @Expose
    private Double low;
    @SerializedName("PrevDaySettlementPx")
    @Expose
    private Double prevDaySettlementPx;
    @SerializedName("PriceStep")
    @Expose
    private Double priceStep;
    @SerializedName("SettlementPx")
    @Expose
    private Double settlementPx;


    @SerializedName("PClose")
    private Double pClose;

    /**
     * Each getter may return null when its key was missing, so unboxing the result to double needs
     * a check first.
     */
    public Double getAskPx() {
        return askPx;
    }

    public Double getBidPx() {
        return bidPx;
    }

    public Double getDayChangePerc() {
        return dayChangePerc;
    }

    public Double getDayClose() {
        return dayClose;
    }

    public Double getHigh() {
        return high;
    }

    public Double getLastPx() {
        return lastPx;
    }

    public Double getLimitDown() {
        return limitDown;
    }

    public Double getLimitUp() {
        return limitUp;
    }

    public Double getLow() {
        return low;
    }

    public Double getPrevDaySettlementPx() {
        return prevDaySettlementPx;
    }

    public Double getPriceStep() {
        return priceStep;
    }

    public Double getSettlementPx() {
        return settlementPx;
    }

    /**
     * Bean-style naming on the field pClose produces getpClose and setpClose rather than
     * getPClose, so callers must use this exact spelling.
     */
    public Double getpClose() {
        return pClose;
    }

    public void setAskPx(Double askPx) {
        this.askPx = askPx;
    }

    public void setBidPx(Double bidPx) {
        this.bidPx = bidPx;
    }

    public void setDayChangePerc(Double dayChangePerc) {
        this.dayChangePerc = dayChangePerc;
    }

    public void setDayClose(Double dayClose) {
        this.dayClose = dayClose;
    }

    public void setLastPx(Double lastPx) {
        this.lastPx = lastPx;
    }

    public void setLimitDown(Double limitDown) {
        this.limitDown = limitDown;
    }

    public void setLimitUp(Double limitUp) {
        this.limitUp = limitUp;
    }

    public void setPrevDaySettlementPx(Double prevDaySettlementPx) {
        this.prevDaySettlementPx = prevDaySettlementPx;
    }

    public void setPriceStep(Double priceStep) {
        this.priceStep = priceStep;
    }

    public void setSettlementPx(Double settlementPx) {
        this.settlementPx = settlementPx;
    }

    public void setpClose(Double pClose) {
        this.pClose = pClose;
    }
}
