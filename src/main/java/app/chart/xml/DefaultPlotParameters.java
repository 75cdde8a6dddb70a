package app.chart.xml;

import app.chart.holder.LinePlotParameters;
import app.chart.series.model.Annotation;
import app.chart.series.model.BaseStyle;
import app.chart.series.model.ExtendedStyle;
import app.chart.series.model.Shape;
import app.chart.series.model.StyleOverride;

/**
 * Provides some common default parameters for plots.
 */
public interface DefaultPlotParameters { 

    /**
     * Returns a selection of default values for the OHLC plot.
     * 
     * @return the default values for an OHLC plot.
     */
	ExtendedStyle getDefaultOHLCPlotParameters();

    /**
     * Returns a selection of default values for the COHLC plot.
     * 
     * @return the default values for an COHLC plot.
     */
	ExtendedStyle getDefaultCOHLCPlotParameters();

    /**
     * Returns a selection of default values for the bar plot.
     * 
     * @return the default values for a bar plot.
     */
	Shape getDefaultBarPlotParameters();

    /**
     * Returns a selection of default values for the HLC plot.
     * 
     * @return the default values for an HLC plot.
     */
	BaseStyle getDefaultHLCPlotParameters();

    /**
     * Returns a selection of default values for the CHLC plot.
     * 
     * @return the default values for an CHLC plot.
     */
	BaseStyle getDefaultCHLCPlotParameters();

    /**
     * Returns a selection of default values for the candlestick plot.
     * 
     * @return the default values for an candlestick plot.
     */
	StyleOverride getDefaultCandleStickPlotParameters();

    /**
     * Returns a selection of default values for the area plot.
     * 
     * @return the default values for an area plot.
     */
	Annotation getDefaultAreaPlotParameters();

    /**
     * Returns a selection of default values for the line plot.
     * 
     * @return the default values for an line plot.
     */
	LinePlotParameters getDefaultLinePlotParameters();
}
