/*
 * Describes the RSI study to the framework: its code, one integer input parameter, one input
 * series and one output line. The lists are built when the holder class creates the single
 * instance on the first getInstance call, and are passed to StudyProperty together with the value
 * 50.0. The string constants are the keys RsiSettings uses in its input maps and the code Rsi uses
 * to fetch its output series property.
 */
package com.veldefen.atas.framework.markets.studies.rsi;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Descriptor for RSI.
 */
public class RsiProperty extends StudyProperty {

    public static final String STUDY_CODE = "RSI";

    public static final String INPUT_SERIES_CLOSES = "closes"; // Candle closes
    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String OUTPUT_SERIES_MAIN = "main";

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> ret = new ArrayList<StudyParameterProperty<?>>(1);
        // ret.size() is 0 here, making period the first and only parameter; it is created with 14
        // and IntegerRange(2, 999, 1).
        ret.add(new StudyParameterProperty<Integer>(ret.size(), RsiProperty.STUDY_CODE, RsiProperty.INPUT_PARAMETER_PERIOD, 14, new IntegerRange(2, 999, 1)));
        return ret;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> ret = new ArrayList<StudySeriesProperty>(1);
        // Reuses the chart's "closes" output descriptor as the input, matching the key RsiSettings
        // stores under INPUT_SERIES_CLOSES.
        ret.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        return ret;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> ret = new ArrayList<StudySeriesProperty>(1);
        // One solid line in RGB 0, 153, 51 at index 0, coded "main" so Rsi can look it up.
        ret.add(new StudySeriesProperty(ret.size(), RsiProperty.STUDY_CODE, RsiProperty.OUTPUT_SERIES_MAIN,
                new DrawColor[]{new DrawColor(0, 153, 51)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return ret;
    }

    public static final RsiProperty getInstance() {
        return RsiProperty.SingletonHolder.INSTANCE;
    }

    /**
     * (Thread safe) Singleton holder idiom.
     */
    public static class SingletonHolder {
        public static final RsiProperty INSTANCE = new RsiProperty();
    }

    private RsiProperty() {
        super(RsiProperty.STUDY_CODE, RsiProperty.buildInputParameters(), RsiProperty.buildInputSeriesProperties(), RsiProperty.buildOutputSeriesProperties(), 50.0);
    }

}
