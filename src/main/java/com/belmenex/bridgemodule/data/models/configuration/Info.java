package com.belmenex.bridgemodule.data.models.configuration;

/**
 * Gson model of the OrderTypeInfo and TimeInForceTypeInfo objects of an exchange list item.
 */
public class Info {
}
