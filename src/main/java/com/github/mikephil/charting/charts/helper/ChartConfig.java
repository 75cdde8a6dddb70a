/*
 * Bundles a chart's display settings: the number formatter, text size and color, line, fill, grid,
 * highlight, volume and candle colors, the axis side, and flags for which chart kinds, indicators
 * and the tradingView option are offered. The constructor is private, so an instance only comes
 * from Builder.createConfig, which copies the builder's current values, defaults included, into a
 * new object. After that, only the line width and tradingViewUrl can change, through the two
 * setters; every other value is read-only.
 */
package com.github.mikephil.charting.charts.helper;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;

import java.text.DecimalFormat;

public class ChartConfig {
    /**
     * Returns the string as built or as last passed to setTradingViewUrl; it is null if the
     * builder was handed null.
     */
    public String getTradingViewUrl() {
        return tradingViewUrl;
    }

    /**
     * Only reports the flag; nothing here ties it to tradingViewUrl holding a usable value.
     */
    public boolean isTradingViewAvailable() {
        return tradingViewAvailable;
    }

    /**
     * Holds the builder's value (1 by default) until setLineWidth replaces it.
     */
    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * All chart-kind and indicator flags default to true in the builder.
     */
    public boolean isBarChartAvailable() {
        return barChartAvailable;
    }

    public boolean isCandleChartAvailable() {
        return candleChartAvailable;
    }

    public int getDefaultVolumeChartColor() {
        return defaultVolumeChartColor;
    }

    /**
     * Changes this instance in place with no range check, so zero or negative widths are stored as
     * given.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * Stored as given, with no check of its form.
     */
    public void setTradingViewUrl(String tradingViewUrl) {
        this.tradingViewUrl = tradingViewUrl;
    }

    /**
     * null unless Builder.fillDrawable was called with a drawable.
     */
    public Drawable getChartFillDrawable() {
        return chartFillDrawable;
    }

    /**
     * Returns the very DecimalFormat object the builder held, so changing its pattern affects
     * every config built from that builder.
     */
    public DecimalFormat getFormatter() {
        return formatter;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getChartColor() {
        return chartColor;
    }

    public int getChartFillColor() {
        return chartFillColor;
    }

    public int getGridColor() {
        return gridColor;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    /**
     * LEFT unless the builder was told otherwise.
     */
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public boolean isIndicatorAvailable() {
        return indicatorAvailable;
    }

    public boolean isLineChartAvailable() {
        return lineChartAvailable;
    }

    public boolean isOhlcChartAvailable() {
        return ohlcChartAvailable;
    }

    public int getCandleIncreasingColor() {
        return candleIncreasingColor;
    }

    public int getCandleDecreasingColor() {
        return candleDecreasingColor;
    }

    public int getCandleNeutralColor() {
        return candleNeutralColor;
    }

    /**
     * Fields mirror the builder's fields one to one and are filled only by the constructor, apart
     * from lineWidth and tradingViewUrl.
     */
    private DecimalFormat formatter;
    private float textSize;
    private int textColor;
    private int chartColor;
    private int chartFillColor;
    private int gridColor;
    private int highlightColor;
    private int defaultVolumeChartColor;
    private YAxis.AxisDependency axisDependency;
    private boolean indicatorAvailable;
    private boolean lineChartAvailable;
    private boolean ohlcChartAvailable;
    private boolean barChartAvailable;
    private boolean candleChartAvailable;

    private int candleIncreasingColor;
    private int candleDecreasingColor;
    private int candleNeutralColor;
    private Drawable chartFillDrawable;
    private boolean tradingViewAvailable;
    private float lineWidth;
    private String tradingViewUrl;

    /**
     * Parameter order must match the positional call in createConfig exactly; many neighbours
     * share a type (int colors, booleans), so a swap still compiles and silently mixes settings.
     */
    private ChartConfig(DecimalFormat formatter, float textSize, int textColor, int chartColor, int chartFillColor,
                int gridColor, int highlightColor, int defaultVolumeChartColor, YAxis.AxisDependency axisDependency,
                boolean indicatorAvailable, boolean lineChartAvailable,
                boolean ohlcChartAvailable, boolean barChartAvailable, boolean candleChartAvailable,
                Drawable chartFillDrawable, boolean tradingViewAvailable, float lineWidth,
                String tradingViewUrl, int candleIncreasingColor, int candleDecreasingColor, int candleNeutralColor) {
        this.formatter = formatter;
        this.textSize = textSize;
        this.textColor = textColor;
        this.chartColor = chartColor;
        this.chartFillColor = chartFillColor;
        this.gridColor = gridColor;
        this.highlightColor = highlightColor;
        this.defaultVolumeChartColor = defaultVolumeChartColor;
        this.axisDependency = axisDependency;
        this.indicatorAvailable = indicatorAvailable;
        this.lineChartAvailable = lineChartAvailable;
        this.ohlcChartAvailable = ohlcChartAvailable;
        this.barChartAvailable = barChartAvailable;
        this.candleChartAvailable = candleChartAvailable;
        this.chartFillDrawable = chartFillDrawable;
        this.tradingViewAvailable = tradingViewAvailable;
        this.lineWidth = lineWidth;
        this.tradingViewUrl = tradingViewUrl;
        this.candleIncreasingColor = candleIncreasingColor;
        this.candleDecreasingColor = candleDecreasingColor;
        this.candleNeutralColor = candleNeutralColor;
    }

    /**
     * Each field starts at its default, so callers set only what differs; every setter returns
     * this for chaining and none of them check their input.
     */
    public static class Builder {
        private String tradingViewUrl = "http://chart.example/chart/?v=0.0.0#/module/single/SymbolChart";
        /**
         * Grouping separators, at least one integer digit and exactly three decimals, so 1234.5
         * formats as 1,234.500 in an English locale; separators follow the default locale.
         */
        private DecimalFormat formatter = new DecimalFormat("#,###,##0.000");
        private float textSize = 10f;
        private int textColor = android.graphics.Color.WHITE;
        private int chartColor = Color.RED;
        private int chartFillColor = Color.TRANSPARENT;
        /**
         * White at alpha 40 of 255, about 16% opacity, so grid lines stay faint.
         */
        private int gridColor = android.graphics.Color.argb(40, 255, 255, 255);
        private int highlightColor = Color.WHITE;
        private int defaultVolumeChartColor = Color.RED;
        private int candleIncreasingColor = Color.rgb(122, 242, 84);
        private int candleDecreasingColor = Color.RED;
        private int candleNeutralColor = Color.rgb(252, 253, 01);
        private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
        private boolean indicatorAvailable = true;
        private boolean lineChartAvailable = true;
        private boolean ohlcChartAvailable = true;
        private boolean barChartAvailable = true;
        private boolean candleChartAvailable = true;
        /**
         * null means no fill drawable is supplied.
         */
        private Drawable chartFillDrawable = null;
        /**
         * Off by default, unlike the chart-kind flags, which all start true.
         */
        private boolean tradingViewAvailable = false;
        private float lineWidth = 1f;

        /**
         * Can be called repeatedly; each call gives a new ChartConfig from the values at that
         * moment, and later builder calls do not alter earlier configs except through the shared
         * formatter and drawable objects.
         */
        public ChartConfig createConfig() {
            return new ChartConfig(
                    formatter, textSize, textColor, chartColor, chartFillColor, gridColor, highlightColor,
                    defaultVolumeChartColor, axisDependency, indicatorAvailable, lineChartAvailable,
                    ohlcChartAvailable, barChartAvailable, candleChartAvailable, chartFillDrawable,
                    tradingViewAvailable, lineWidth, tradingViewUrl, candleIncreasingColor,
                    candleDecreasingColor, candleNeutralColor);
        }

        public Builder formatter(DecimalFormat formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder chartColor(int chartColor) {
            this.chartColor = chartColor;
            return this;
        }

        public Builder chartFillColor(int chartFillColor) {
            this.chartFillColor = chartFillColor;
            return this;
        }

        public Builder gridColor(int gridColor) {
            this.gridColor = gridColor;
            return this;
        }

        public Builder highlightColor(int highlightColor) {
            this.highlightColor = highlightColor;
            return this;
        }

        public Builder defaultVolumeChartColor(int defaultVolumeChartColor) {
            this.defaultVolumeChartColor = defaultVolumeChartColor;
            return this;
        }

        public Builder axisDependency(YAxis.AxisDependency axisDependency) {
            this.axisDependency = axisDependency;
            return this;
        }

        public Builder indicatorAvailable(boolean indicatorAvailable) {
            this.indicatorAvailable = indicatorAvailable;
            return this;
        }

        public Builder lineChartAvailable(boolean lineChartAvailable) {
            this.lineChartAvailable = lineChartAvailable;
            return this;
        }

        public Builder ohlcChartAvailable(boolean ohlcChartAvailable) {
            this.ohlcChartAvailable = ohlcChartAvailable;
            return this;
        }

        public Builder barChartAvailable(boolean barChartAvailable) {
            this.barChartAvailable = barChartAvailable;
            return this;
        }

        public Builder candleChartAvailable(boolean candleChartAvailable) {
            this.candleChartAvailable = candleChartAvailable;
            return this;
        }

        public Builder candleIncreasingColor(int candleIncreasingColor) {
            this.candleIncreasingColor = candleIncreasingColor;
            return this;
        }

        public Builder candleDecreasingColor(int candleDecreasingColor) {
            this.candleDecreasingColor = candleDecreasingColor;
            return this;
        }

        public Builder candleNeutralColor(int candleNeutralColor) {
            this.candleNeutralColor = candleNeutralColor;
            return this;
        }

        /**
         * Passing null restores the default of no drawable.
         */
        public Builder fillDrawable(Drawable chartFillDrawable) {
            this.chartFillDrawable = chartFillDrawable;
            return this;
        }

        public Builder tradingViewAvailable(boolean tradingViewAvailable) {
            this.tradingViewAvailable = tradingViewAvailable;
            return this;
        }

        public Builder lineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder tradingViewUrl(String url) {
            this.tradingViewUrl = url;
            return this;
        }
    }
}
