/*
 * Indicator kinds; stored by name via toString and valueOf.
 */
package com.github.mikephil.charting.indicator;

public enum IndicatorType {
    SMA, EMA, MACD, RSI, BOLINGER, VOLUME
}
