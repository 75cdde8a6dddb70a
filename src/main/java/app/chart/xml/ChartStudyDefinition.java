/*
 * Chart series defined by an extended style and four label strings. createSeries builds an
 * XmlSeries from the given values, key, binding, params and id together with these fields, and
 * applyDefaultParameters merges the default OHLC style into the style. Readiness follows whether
 * the style is dashed, and the chart type is looked up from the runtime class. The point, key,
 * indicator and plot overrides return 0 or null or have empty bodies.
 */
package app.chart.xml;

import app.chart.series.BaseBarSeries;
import app.chart.series.BaseSeriesXml;
import app.chart.series.XmlSeries;
import app.chart.holder.ChartSeries;
import app.chart.helper.ChartUtils;
import app.chart.series.model.ExtendedStyle;
import app.chart.series.model.LabeledPoint;
import app.chart.model.SubscriptionKey;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.common.NDChartType;

import java.util.Map;

public class ChartStudyDefinition extends ChartSeries {

    public final ExtendedStyle extendedStyle;
    public final String name;
    public final String shortName;
    public final String colorName;
    public final String styleName;

    public ChartStudyDefinition(ExtendedStyle style, String name, String shortName, String colorName, String styleName) {
        this.extendedStyle = style;
        this.name = name;
        this.shortName = shortName;
        this.colorName = colorName;
        this.styleName = styleName;
    }

    @Override
    public final boolean isReady() {
        return extendedStyle.isDashed();
    }

    @Override
    public NDChartType getChartType() {
        // Uses the runtime class, so a subclass resolves to its own chart type.
        return ChartUtils.getChartType(getClass());
    }

    @Override
    public BaseBarSeries createSeries(double[] values, SubscriptionKey chartKey, ChartData2 binding, Map<String, Integer> params, Integer styleId, int id) {
        // styleId is not passed on; every other argument goes to XmlSeries together with this
        // definition's style and labels.
        return new XmlSeries(values, extendedStyle, chartKey, binding, params, name, shortName, colorName, styleName, id);
    }

    @Override
    public void applyDefaultParameters(DefaultPlotParameters plotParameters) {
        // The OHLC defaults are used for every instance of this type.
        ExtendedStyle defaults = plotParameters.getDefaultOHLCPlotParameters();
        this.extendedStyle.mergeExtended(defaults);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public BaseSeriesXml createPoint(int index, int count, PlotDataMap source, StudyData<?> data, Map<String, Double> params) {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getKeyAt(int index) {
        return null;
    }

    @Override
    public void plot(String key, DrawColor[] values, DefaultPlotParameters plotParameters) {

    }

    @Override
    public LabeledPoint[] getIndicators() {
        return null;
    }
}
