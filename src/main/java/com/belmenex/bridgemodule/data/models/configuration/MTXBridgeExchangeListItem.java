/*
 * Holds the trading settings for one exchange as read from the configuration JSON: limits, decimal
 * counts, feature flags, the allowed order, time-in-force and transaction types, report
 * definitions, session times and price step ranges. Gson fills the fields by their JSON keys; most
 * list fields start empty so a missing key gives an empty list, while flags fall back to false,
 * numbers to 0 and object fields to null. Accessors hand out the stored objects, so changes made
 * through a returned list change this instance. Most boolean getters are get-prefixed, but the
 * iceberg and order notification flags use is-prefixed ones.
 */
package com.belmenex.bridgemodule.data.models.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;

import java.util.ArrayList;

public class MTXBridgeExchangeListItem {

    @Expose
    @SerializedName("Credit_Long_Enabled")
    private boolean creditLongEnabled;

    /**
     * Held as int like the price and quantity counts, so any missing count reads as 0 rather than
     * a marker value.
     */
    @Expose
    @SerializedName("CostDecimalCount")
    private int costDecimalCount;

    @Expose
    @SerializedName("DefaultClientType")
    private String defaultClientType;

    @Expose
    @SerializedName("ExchangeId")
    private int exchangeId;

    @Expose
    @SerializedName("ExchangeName")
    private String exchangeName;

    @Expose
    @SerializedName("IcebergEnabled")
    private boolean icebergEnabled;

    /**
     * Held as a double and left at 0 when NewOrderSingleMaxLimit is absent.
     */
    @Expose
    @SerializedName("NewOrderSingleMaxLimit")
    private double newOrderSingleMaxLimit;

    @Expose
    @SerializedName("OrderChainsEnabled")
    private boolean orderChainsEnabled;

    @SerializedName("OrderNotificationEnabled")
    private boolean orderNotificationEnabled;

    /**
     * Starts as an empty list, so getOrderTypeList returns null only if a setter passes null or
     * the JSON holds an explicit null for the key.
     */
    @Expose
    @SerializedName("OrderTypeList")
    private ArrayList<MTXBridgeItem> orderTypeList = new ArrayList<>();

    @Expose
    @SerializedName("PriceDecimalCount")
    private int priceDecimalCount;

    @Expose
    @SerializedName("QtyDecimalCount")
    private int qtyDecimalCount;

    /**
     * Each element is one report definition parsed with its own title, command and column list; it
     * starts empty like the other type lists.
     */
    @Expose
    @SerializedName("Reports")
    private ArrayList<MTXBridgeReport> reports = new ArrayList<>();

    @Expose
    @SerializedName("Send_Order_Notification_Message")
    private boolean sendOrderNotificationMessage;

    @Expose
    @SerializedName("Short_Sell_Enabled")
    private boolean shortSellEnabled;

    @Expose
    @SerializedName("TimeInForceTypeList")
    private ArrayList<MTXBridgeItem> timeInForceTypeList = new ArrayList<>();

    /**
     * No initializer, so null when TimeTable is absent.
     */
    @Expose
    @SerializedName("TimeTable")
    private MTXBridgeTimeTable timeTable;

    @Expose
    @SerializedName("TransactionTypeList")
    private ArrayList<MTXBridgeItem> transactionTypeList = new ArrayList<>();

    /**
     * Starts as an empty string rather than null, so string methods can be called on it when the
     * key is missing.
     */
    @Expose
    @SerializedName("TransactionLimitKey")
    private String transactionLimitKey = "";

    /**
     * Unlike the other lists this one starts null, so getPriceStepRangeList returns null when
     * PriceStepRangeList is absent and callers must test for it before iterating.
     */
    @Expose
    @SerializedName("PriceStepRangeList")
    private ArrayList<MTXBridgePriceStepRangeList> priceStepRangeList = null;

    @SerializedName("OrderTypeInfo")
    private Info orderTypeInfo;

    @SerializedName("TimeInForceTypeInfo")
    private Info timeInForceTypeInfo;



    public int getCostDecimalCount() {
        return costDecimalCount;
    }

    public boolean getCreditLongEnabled() {
        return creditLongEnabled;
    }

    public String getDefaultClientType() {
        return defaultClientType;
    }

    public int getExchangeId() {
        return exchangeId;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public double getNewOrderSingleMaxLimit() {
        return newOrderSingleMaxLimit;
    }

    public boolean getOrderChainsEnabled() {
        return orderChainsEnabled;
    }

    public ArrayList<MTXBridgeItem> getOrderTypeList() {
        return orderTypeList;
    }

    public int getPriceDecimalCount() {
        return priceDecimalCount;
    }

    public int getQtyDecimalCount() {
        return qtyDecimalCount;
    }

    public ArrayList<MTXBridgeReport> getReports() {
        return reports;
    }

    public boolean getSendOrderNotificationMessage() {
        return sendOrderNotificationMessage;
    }

    public boolean getShortSellEnabled() {
        return shortSellEnabled;
    }

    public ArrayList<MTXBridgeItem> getTimeInForceTypeList() {
        return timeInForceTypeList;
    }

    public MTXBridgeTimeTable getTimeTable() {
        return timeTable;
    }

    public ArrayList<MTXBridgeItem> getTransactionTypeList() {
        return transactionTypeList;
    }

    public String getTransactionLimitKey() {
        return transactionLimitKey;
    }

    public ArrayList<MTXBridgePriceStepRangeList> getPriceStepRangeList() {
        return priceStepRangeList;
    }

    /**
     * Uses the is prefix, unlike the get-prefixed boolean getters above, so callers must use this
     * name.
     */
    public boolean isIcebergEnabled() {
        return icebergEnabled;
    }

    public boolean isOrderNotificationEnabled() {
        return orderNotificationEnabled;
    }

    public void setCostDecimalCount(int costDecimalCount) {
        this.costDecimalCount = costDecimalCount;
    }

    public void setCreditLongEnabled(boolean creditLongEnabled) {
        this.creditLongEnabled = creditLongEnabled;
    }

    public void setDefaultClientType(String defaultClientType) {
        this.defaultClientType = defaultClientType;
    }

    public void setExchangeId(int exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public void setIcebergEnabled(boolean icebergEnabled) {
        this.icebergEnabled = icebergEnabled;
    }

    public void setNewOrderSingleMaxLimit(double newOrderSingleMaxLimit) {
        this.newOrderSingleMaxLimit = newOrderSingleMaxLimit;
    }

    public void setOrderChainsEnabled(boolean orderChainsEnabled) {
        this.orderChainsEnabled = orderChainsEnabled;
    }

    public void setOrderNotificationEnabled(boolean orderNotificationEnabled) {
        this.orderNotificationEnabled = orderNotificationEnabled;
    }

    /**
     * Stores the given list itself without copying, so later changes by the caller show up here;
     * passing null makes getOrderTypeList return null.
     */
    public void setOrderTypeList(ArrayList<MTXBridgeItem> orderTypeList) {
        this.orderTypeList = orderTypeList;
    }

    public void setPriceDecimalCount(int priceDecimalCount) {
        this.priceDecimalCount = priceDecimalCount;
    }

    public void setPriceStepRangeList(ArrayList<MTXBridgePriceStepRangeList> priceStepRangeList) {
        this.priceStepRangeList = priceStepRangeList;
    }

    public void setQtyDecimalCount(int qtyDecimalCount) {
        this.qtyDecimalCount = qtyDecimalCount;
    }

    public void setReports(ArrayList<MTXBridgeReport> reports) {
        this.reports = reports;
    }

    public void setSendOrderNotificationMessage(boolean sendOrderNotificationMessage) {
        this.sendOrderNotificationMessage = sendOrderNotificationMessage;
    }

    public void setShortSellEnabled(boolean shortSellEnabled) {
        this.shortSellEnabled = shortSellEnabled;
    }

    public void setTimeInForceTypeList(ArrayList<MTXBridgeItem> timeInForceTypeList) {
        this.timeInForceTypeList = timeInForceTypeList;
    }

    public void setTimeTable(MTXBridgeTimeTable timeTable) {
        this.timeTable = timeTable;
    }

    public void setTransactionLimitKey(String transactionLimitKey) {
        this.transactionLimitKey = transactionLimitKey;
    }

    public void setTransactionTypeList(ArrayList<MTXBridgeItem> transactionTypeList) {
        this.transactionTypeList = transactionTypeList;
    }

    public Info getOrderTypeInfo() {
        return orderTypeInfo;
    }

    public Info getTimeInForceTypeInfo() {
        return timeInForceTypeInfo;
    }

    public void setOrderTypeInfo(Info orderTypeInfo) {
        this.orderTypeInfo = orderTypeInfo;
    }

    public void setTimeInForceTypeInfo(Info timeInForceTypeInfo) {
        this.timeInForceTypeInfo = timeInForceTypeInfo;
    }

}
