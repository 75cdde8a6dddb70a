/*
 * Holds the data for one chartable instrument. Symbol, name, provider, type, price field and the
 * two decimal counts are fixed by the constructor. RIC, ISIN, exchange and the attached PlotSeries
 * stay null until their setters run. equals and hashCode come from Object, so two instances with
 * the same symbol count as distinct keys in sets and maps.
 */
package com.veldefen.common;

import app.chart.xml.PlotSeries;

/**
 * An instrument a chart shows: its symbol at a feed (provider), the price field it charts and its decimals.
 */
public class NDChartInstrument {

    private final String symbol;
    private final String name;
    private final String provider;
    private final NDChartInstrumentType type;
    private final NDChartField field;
    private final int pipDecimals;
    private final int allDecimals;
    private String ric;
    private String isin;
    private String exchange;
    /**
     * The chart's PlotSeries for this instrument; it is not a constructor argument, so it stays
     * null until setChartItem is called.
     */
    private PlotSeries chartItem;

    /**
     * No argument is checked; null values are stored as given.
     */
    public NDChartInstrument(String symbol, String name, String provider, NDChartInstrumentType type, NDChartField field,
            int pipDecimals, int allDecimals) {
        this.symbol = symbol;
        this.name = name;
        this.provider = provider;
        this.type = type;
        this.field = field;
        this.pipDecimals = pipDecimals;
        this.allDecimals = allDecimals;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getName() {
        return name;
    }

    public String getProvider() {
        return provider;
    }

    public NDChartInstrumentType getType() {
        return type;
    }

    public NDChartField getField() {
        return field;
    }

    public int getPipDecimals() {
        return pipDecimals;
    }

    public int getAllDecimals() {
        return allDecimals;
    }

    public String getRic() {
        return ric;
    }

    public void setRic(String ric) {
        this.ric = ric;
    }

    public String getIsin() {
        return isin;
    }

    public void setIsin(String isin) {
        this.isin = isin;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public PlotSeries getChartItem() {
        return chartItem;
    }

    public void setChartItem(PlotSeries chartItem) {
        this.chartItem = chartItem;
    }
}
