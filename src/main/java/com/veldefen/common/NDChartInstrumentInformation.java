/*
 * Immutable record of an instrument's trading parameters, set once in the constructor and only
 * read afterwards.
 */
package com.veldefen.common;

/**
 * The trading facts of an instrument that orders and positions on a chart need.
 */
public class NDChartInstrumentInformation {

    private final String symbol;
    /**
     * NDChartOrder.setPipsDistance turns pips into a price distance with this count: with
     * pipDecimals 4, 10 pips become 10 × 10^-4 = 0.001.
     */
    private final int pipDecimals;
    private final int allDecimals;
    private final double minOrderSize;
    private final double contractMultiplier;

    public NDChartInstrumentInformation(String symbol, int pipDecimals, int allDecimals, double minOrderSize,
            double contractMultiplier) {
        this.symbol = symbol;
        this.pipDecimals = pipDecimals;
        this.allDecimals = allDecimals;
        this.minOrderSize = minOrderSize;
        this.contractMultiplier = contractMultiplier;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getPipDecimals() {
        return pipDecimals;
    }

    public int getAllDecimals() {
        return allDecimals;
    }

    public double getMinOrderSize() {
        return minOrderSize;
    }

    public double getContractMultiplier() {
        return contractMultiplier;
    }
}
