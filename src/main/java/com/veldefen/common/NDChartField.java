package com.veldefen.common;

/**
 * The price a chart plots, with the short name the chart XML stores ("fld").
 */
public enum NDChartField {
    BID("b"), ASK("a"), LAST("l");

    private final String name;

    NDChartField(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
