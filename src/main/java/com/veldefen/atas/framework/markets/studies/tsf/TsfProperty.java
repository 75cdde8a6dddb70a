/*
 * Describes the forecast study to the framework: its code, two integer parameters with their
 * defaults and ranges, one close-price input and one line output. A single TsfProperty is built
 * lazily through the holder class and reached with getInstance. The constructor assembles the
 * three lists and hands them to StudyProperty. TsfSettings and Tsf use the string constants as
 * keys to read parameters and look up series, so changing a constant changes which map entries are
 * found.
 */
package com.veldefen.atas.framework.markets.studies.tsf;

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

public class TsfProperty extends StudyProperty {

    /**
     * The JVM initialises this nested class only on first access, so the instance is created once,
     * on the first getInstance call.
     */
    public static class SingletonHolder {

        public static final TsfProperty INSTANCE = new TsfProperty();
    }

    public static final String STUDY_CODE = IndicatorAlgo.TSF.getCode();

    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_PARAMETER_DISPLACEMENT = "displacement";

    public static final String OUTPUT_SERIES_MAIN = "main";

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> parameters = new ArrayList<StudyParameterProperty<?>>(2);

        // parameters.size() gives each parameter its position, 0 for period and 1 for
        // displacement, so the order of the add calls fixes these indices. The defaults are 9 and
        // 3.
        parameters.add(new StudyParameterProperty<Integer>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 9,
            new IntegerRange(1, 9999, 1)));
        parameters.add(new StudyParameterProperty<Integer>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_DISPLACEMENT,
            3, new IntegerRange(1, 9999, 1)));

        return parameters;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputs = new ArrayList<StudySeriesProperty>(1);

        // The input is the chart study's own "closes" output descriptor rather than a new one,
        // which links this study's input to the chart's close series.
        inputs.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

        return inputs;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputs = new ArrayList<StudySeriesProperty>(1);

        outputs.add(new StudySeriesProperty(outputs.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{new DrawColor(0, 153, 51)},
            DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputs;
    }

    public static final TsfProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private TsfProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }
}
