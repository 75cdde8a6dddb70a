/*
 * Gson target for a notification payload: a message id, the action to perform and the optional
 * data that action needs, such as an item id, symbol, order side, exchange id or URL. Fields bind
 * to camel-case JSON keys through @SerializedName, and toString prints all seven fields.
 */
package com.belmenex.bridgemodule.models.response.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationModel {

    @SerializedName("messageId")
    private String messageId;

    /**
     * The JSON key is "action" while the Java field and its accessors use the name
     * notificationAction.
     */
    @SerializedName("action")
    private NotificationAction notificationAction;

    @SerializedName("itemId")
    private String itemId;

    @SerializedName("symbol")
    private String symbol;

    /**
     * Enum-typed like the action; under Gson's default enum handling a value matching no constant
     * leaves the field null.
     */
    @SerializedName("orderSide")
    private OrderSide orderSide;

    @SerializedName("exchangeId")
    private String exchangeId;

    @SerializedName("url")
    private String url;

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public NotificationAction getNotificationAction() {
        return notificationAction;
    }

    public void setNotificationAction(NotificationAction notificationAction) {
        this.notificationAction = notificationAction;
    }

    public OrderSide getOrderSide() {
        return orderSide;
    }

    public void setOrderSide(OrderSide orderSide) {
        this.orderSide = orderSide;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints messageId without quotes, unlike the other string fields, and shows both enums
        // through their own toString.
        return "NotificationModel{" +
                "messageId=" + messageId +
                ", notificationAction=" + notificationAction +
                ", itemId='" + itemId + '\'' +
                ", symbol='" + symbol + '\'' +
                ", orderSide=" + orderSide +
                ", url='" + url + '\'' +
                ", exchangeId='" + exchangeId + '\'' +
                '}';
    }
}
