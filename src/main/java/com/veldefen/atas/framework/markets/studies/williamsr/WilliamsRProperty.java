/*
 * Describes the Williams %R study to the framework: its code comes from IndicatorAlgo.WILLIAMSR,
 * it has one integer period parameter, its three input series are reused from the chart's closes,
 * highs and lows outputs, and its one output series is drawn as a solid line. A single shared
 * instance is built lazily through the holder class, and the private constructor passes these
 * lists to StudyProperty once.
 */
package com.veldefen.atas.framework.markets.studies.williamsr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class WilliamsRProperty extends StudyProperty {
    public final static String STUDY_CODE = IndicatorAlgo.WILLIAMSR.getCode();

    public final static String INPUT_PARAMETER_PERIOD = "period";

    public final static String INPUT_SERIES_CLOSES = "closes";
    public final static String INPUT_SERIES_HIGHS = "highs";
    public final static String INPUT_SERIES_LOWS = "lows";

    public final static List<StudyParameterProperty<?>> buildInputParameters() {
        List<StudyParameterProperty<?>> ret = new ArrayList<StudyParameterProperty<?>>(1);
        // The period parameter defaults to 14 and is paired with the IntegerRange built here.
        final IntegerRange range = new IntegerRange(Integer.valueOf(1), Integer.valueOf(4261), Integer.valueOf(1));
        ret.add(new StudyParameterProperty<Integer>(ret.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(14), range));
        return ret;
    }

    public final static List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> ret = new ArrayList<StudySeriesProperty>(3);
        // Input series are listed as closes, highs, lows, the same order the algorithm takes them;
        // each is looked up by name among the chart study's outputs.
        ret.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        ret.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
        ret.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));

        return ret;
    }

    public final static String OUTPUT_SERIES_MAIN = "main";

    public final static List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> ret = new ArrayList<StudySeriesProperty>(1);
        ret.add(new StudySeriesProperty(ret.size(), STUDY_CODE,OUTPUT_SERIES_MAIN,
                new DrawColor[] { new DrawColor(0, 153, 51) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return ret;
    }

    public static final WilliamsRProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder is initialized on first access to INSTANCE, so the property is created once and
     * only when needed.
     */
    public static class SingletonHolder {
        public static final WilliamsRProperty INSTANCE = new WilliamsRProperty();
    }

    private WilliamsRProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), 50d);
    }
}
