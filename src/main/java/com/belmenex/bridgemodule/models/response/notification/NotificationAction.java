/*
 * Lists the screens or actions a notification can ask for, each constant paired with a service key
 * string. Every key matches its constant's name exactly, so getServiceKey returns the same text as
 * name().
 */
package com.belmenex.bridgemodule.models.response.notification;

public enum NotificationAction {

    SYMBOL_DETAIL("SYMBOL_DETAIL"),
    SYMBOL_GRAPH("SYMBOL_GRAPH"),
    SYMBOL_DEPTH("SYMBOL_DEPTH"),
    SYMBOL_DISTRIBUTION("SYMBOL_DISTRIBUTION"),
    NEWS_DETAIL("NEWS_DETAIL"),
    OPEN_URL("OPEN_URL"),
    ORDER_LIST("ORDER_LIST"),
    PORTFOLIO("PORTFOLIO"),
    STOCK_ORDER("STOCK_ORDER"),
    VIOP_ORDER("VIOP_ORDER"),
    TRADE_IDEA("TRADE_IDEA"),
    NO_ACTION("NO_ACTION"),
    MODEL_PORTFOLIO("MODEL_PORTFOLIO"),
    OFFER_LIST("OFFER_LIST"),
    CONTENT("CONTENT"),
    OPEN_SYMBOL_LIST("OPEN_SYMBOL_LIST"),
    OPEN_WATCH_LIST("OPEN_WATCH_LIST"),
    LICENSE_INFORMATION("LICENSE_INFORMATION");

    /**
     * Set once in the constructor and never changed afterwards.
     */
    private String serviceKey;

    NotificationAction(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String getServiceKey() {
        return serviceKey;
    }

}
