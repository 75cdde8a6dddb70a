/*
 * Describes the weighted close study to the framework: its code comes from IndicatorAlgo.WCP, it
 * has no input parameters, its three input series are reused from the chart's highs, lows and
 * closes outputs, and its one output series is drawn as a solid line. A single shared instance is
 * created lazily by the holder class, and the private constructor passes these lists to
 * StudyProperty once.
 */
package com.veldefen.atas.framework.markets.studies.wcp;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class WcpProperty extends StudyProperty {
    public final static String STUDY_CODE = IndicatorAlgo.WCP.getCode();

    /**
     * These keys name the entries of the settings input map; the same literals are used below to
     * look up the chart's output series.
     */
    public final static String INPUT_SERIES_HIGHS = "highs";
    public final static String INPUT_SERIES_LOWS = "lows";
    public final static String INPUT_SERIES_CLOSES = "closes";

    public final static List<StudyParameterProperty<?>> buildInputParameters() {
        return new ArrayList<StudyParameterProperty<?>>(0);
    }

    public final static List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> ret = new ArrayList<StudySeriesProperty>(3);
        ret.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
        ret.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
        ret.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

        return ret;
    }

    public final static String OUTPUT_SERIES_MAIN = "main";

    public final static List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> ret = new ArrayList<StudySeriesProperty>(1);
        // ret.size() is 0 here, so the main output takes position 0.
        ret.add(new StudySeriesProperty(ret.size(), STUDY_CODE, OUTPUT_SERIES_MAIN,
                new DrawColor[] { new DrawColor(165, 42, 42) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return ret;
    }

    public static final WcpProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialized only on first access to INSTANCE, so by Java class
     * initialization rules the property is created lazily and exactly once.
     */
    public static class SingletonHolder {
        public static final WcpProperty INSTANCE = new WcpProperty();
    }

    private WcpProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }
}
