/*
 * Defines the combined OHLC chart study. Its chart type is looked up by class, its series are
 * OhlcSeries built with this definition's extended style, and its defaults come from the COHLC
 * parameters supplied to applyDefaultParameters.
 */
package app.chart.xml;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.common.NDChartType;

import app.chart.helper.ChartUtils;
import app.chart.holder.OhlcSeries;
import app.chart.model.SubscriptionKey;
import app.chart.series.BaseBarSeries;
import app.chart.series.model.ExtendedStyle;

import java.util.Map;

public class CohlcChart extends ChartStudyDefinition {

    public CohlcChart(ExtendedStyle plotParameters, String id, String labelName, String category, String name) {
        super(plotParameters, id, labelName, category, name);
    }

    @Override
    public NDChartType getChartType() {
        return ChartUtils.getChartType(CohlcChart.class);
    }

    @Override
    public BaseBarSeries createSeries(double[] input, SubscriptionKey key, ChartData2 binding, Map<String, Integer> params, Integer appliedPrice, int count) {
        return new OhlcSeries(input, this.extendedStyle, key, binding, params, this.name, this.shortName, this.colorName, this.styleName, count);
    }

    @Override
    public void applyDefaultParameters(DefaultPlotParameters parameters) {
        // The COHLC defaults are merged into this chart's own extended style instead of replacing
        // it.
        ExtendedStyle style = parameters.getDefaultCOHLCPlotParameters();
        this.extendedStyle.mergeExtended(style);
    }
}
