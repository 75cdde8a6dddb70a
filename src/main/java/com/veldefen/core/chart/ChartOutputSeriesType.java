package com.veldefen.core.chart;

/**
 * The kind of bar series a study is placed on: Heikin-Ashi, plain OHLC, Renko, or any of them.
 */
public enum ChartOutputSeriesType {
    HA, OHLC, RENKO, ALL
}
