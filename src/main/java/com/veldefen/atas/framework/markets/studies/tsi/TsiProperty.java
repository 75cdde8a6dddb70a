/*
 * Describes the true strength index study to the framework: its code, four integer parameters with
 * defaults and ranges, the chart's close series as input, and three line outputs. A single
 * TsiProperty is created lazily through the holder class and returned by getInstance. TsiSettings
 * uses the string constants as keys to read parameters, and Tsi uses them to fetch output
 * descriptors, so each constant must match the name given to the descriptor built here.
 */
package com.veldefen.atas.framework.markets.studies.tsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class TsiProperty extends StudyProperty {

    /**
     * The nested class is initialised only on first access, so the instance is built once, on the
     * first getInstance call.
     */
    public static class SingletonHolder {

        public static final TsiProperty INSTANCE = new TsiProperty();
    }

    public static final String STUDY_CODE = IndicatorAlgo.TSI.getCode();

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String INPUT_PARAMETER_SHORT_PERIOD = "shortPeriod";
    public static final String INPUT_PARAMETER_LONG_PERIOD = "longPeriod";
    public static final String INPUT_PARAMETER_SIGNAL_PERIOD = "signalPeriod";
    public static final String INPUT_PARAMETER_MOM_PERIOD = "momPeriod";

    public static final String OUTPUT_SERIES_TSI = "tsi";
    public static final String OUTPUT_SERIES_SIGNAL = "signal";
    public static final String OUTPUT_SERIES_DIFF = "diff";

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> parameters = new ArrayList<StudyParameterProperty<?>>(4);

        // Positions come from parameters.size(), giving short 0, long 1, signal 2 and momentum 3
        // in the order of the add calls. The defaults are 13, 25, 7 and 1, and only the momentum
        // period may go as low as 1, while the other three start at 3.
        parameters.add(new StudyParameterProperty<Integer>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_SHORT_PERIOD, 13,
            new IntegerRange(3, 100, 1)));
        parameters.add(new StudyParameterProperty<Integer>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_LONG_PERIOD, 25,
            new IntegerRange(3, 100, 1)));
        parameters.add(new StudyParameterProperty<Integer>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_SIGNAL_PERIOD, 7,
            new IntegerRange(3, 100, 1)));
        parameters.add(new StudyParameterProperty<Integer>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_MOM_PERIOD, 1,
            new IntegerRange(1, 100, 1)));

        return parameters;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputs = new ArrayList<StudySeriesProperty>(3);

        // Reuses the chart study's "closes" output descriptor as this study's only input.
        inputs.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

        return inputs;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputs = new ArrayList<StudySeriesProperty>(3);

        // The outputs take positions 0, 1 and 2 in the order tsi, signal, diff, each drawn as a
        // solid line in its own colour.
        outputs.add(new StudySeriesProperty(outputs.size(), STUDY_CODE, OUTPUT_SERIES_TSI, new DrawColor[]{new DrawColor(165, 42, 42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        outputs.add(new StudySeriesProperty(outputs.size(), STUDY_CODE, OUTPUT_SERIES_SIGNAL, new DrawColor[]{new DrawColor(46, 139, 87)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        outputs.add(new StudySeriesProperty(outputs.size(), STUDY_CODE, OUTPUT_SERIES_DIFF, new DrawColor[]{new DrawColor(184, 134, 11)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputs;
    }

    public static final TsiProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private TsiProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
}
