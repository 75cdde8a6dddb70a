package com.veldefen.atas.framework.markets.properties;

/**
 * How the chart draws a study's output series.
 */
public enum DrawType {
    DRAW_NONE, DRAW_LINE, DRAW_SECTION, DRAW_HISTOGRAM, DRAW_HISTOGRAM_PAIR, DRAW_BAR, DRAW_SIGN
}
