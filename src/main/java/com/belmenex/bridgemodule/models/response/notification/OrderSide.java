package com.belmenex.bridgemodule.models.response.notification;

/**
 * Side of the order a notification points at; OrderSideDeserializer matches the JSON value
 * against getCode.
 */
public enum OrderSide {

    BUY("BUY"),
    SELL("SELL");

    private String code;

    OrderSide(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
