/*
 * PrbbProperty describes the PRBB study to the framework. It holds a code taken from
 * IndicatorAlgo.PRBB, one integer period parameter, the chart's highs and lows as input series,
 * and one line output. A single lazily built instance supplies PrbbSettings with parameter lookup
 * and gives Prbb the property for its main series.
 */
package com.veldefen.atas.framework.markets.studies.prbb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;

import java.util.ArrayList;
import java.util.List;

public class PrbbProperty extends StudyProperty {

    /**
     * Taking the code from the algorithm instance keeps the property, the settings and the
     * algorithm under one study code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.PRBB.getCode();

    public static final String INPUT_PARAMETER_PERIOD = "period";

    public static final String INPUT_SERIES_HIGHS = "highs";

    public static final String INPUT_SERIES_LOWS = "lows";

    public static final String OUTPUT_SERIES_MAIN = "main";

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(0);
        // The list starts with capacity 0 and grows on this add. Period sits at position 0 with
        // default 14 and an integer range built from 10, 100 and 1.
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 14, new IntegerRange(10, 100, 1)));
        return inputParameters;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(2);
        // Highs come before lows; both reuse the chart's own output series properties rather than
        // defining new ones.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
        return inputSeriesProperties;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
        // The single output is drawn as a solid line in RGB (0, 153, 51).
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{new DrawColor(0, 153, 51)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return outputSeriesProperties;
    }

    public static final PrbbProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder defers construction until getInstance first runs. By then PrbbProperty's static
     * fields, including STUDY_CODE, are assigned, and the constructor depends on them.
     */
    public static class SingletonHolder {

        public static final PrbbProperty INSTANCE = new PrbbProperty();
    }

    private PrbbProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
}
