package com.belmenex.dumrul.rest.models.akdvolume.enums;

/**
 * Three constants, each paired with a lowercase string that getName returns, so BID_ASK yields
 * bid_ask.
 */
public enum CalculationForType {TOTAL("total"), NET("net"), BID_ASK("bid_ask");

    private final String name;

    CalculationForType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
