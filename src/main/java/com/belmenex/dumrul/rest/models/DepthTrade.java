/*
 * One executed trade read from JSON by Gson: symbol, price, quantity, buyer and seller, an
 * off-market flag, timestamp, order number and active bid/ask side. It has only plain getters and
 * setters; no field is checked or converted.
 */
package com.belmenex.dumrul.rest.models;

import com.google.gson.annotations.SerializedName;

public class DepthTrade {
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("price")
    private double price;
    /**
     * Whole units stored as a long; Gson fails with a syntax error if the JSON gives a fractional
     * number here.
     */
    @SerializedName("quantity")
    private long quantity;
    @SerializedName("buyer")
    private String buyer;          // Alıcı Ajan
    @SerializedName("seller")
    private String seller;         //Satıcı ajan
    /**
     * The JSON key is "isTradeEx", while the accessors are isTradeEx() and setTradeEx. Gson reads
     * the field directly, so the accessor names do not affect parsing.
     */
    @SerializedName("isTradeEx")
    private boolean isTradeEx;     // Pazar dışı işlem
    /**
     * Kept as the raw long from the JSON; no unit or time zone conversion is done here.
     */
    @SerializedName("timestamp")
    private long timestamp;        // İşlem zamanı
    @SerializedName("orderNo")
    private String orderNo;
    /**
     * Raw side string as sent by the service; its allowed values are not checked here.
     */
    @SerializedName("activeBidOrAsk")
    private String activeBidOrAsk;

    public String getActiveBidOrAsk() {
        return activeBidOrAsk;
    }

    public String getBuyer() {
        return buyer;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getPrice() {
        return price;
    }

    public long getQuantity() {
        return quantity;
    }

    public String getSeller() {
        return seller;
    }

    public String getSymbol() {
        return symbol;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isTradeEx() {
        return isTradeEx;
    }

    public void setActiveBidOrAsk(String activeBidOrAsk) {
        this.activeBidOrAsk = activeBidOrAsk;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTradeEx(boolean tradeEx) {
        isTradeEx = tradeEx;
    }
}
