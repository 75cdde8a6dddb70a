/*
 * Describes the CCI study to the framework: its code and one period parameter with default and
 * range. It also names the highs, lows and closes inputs taken from the chart's outputs, and a
 * single main output line. The nested holder builds the one instance on the first getInstance
 * call. The private constructor runs the three build methods to fill it.
 */
package com.veldefen.atas.framework.markets.studies.cci;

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

public class CciProperty extends StudyProperty {

    /**
     * The JVM initialises the holder on first access, so INSTANCE is created once and only when
     * requested.
     */
    public static class SingletonHolder {
        public static final CciProperty INSTANCE = new CciProperty();
    }

    /**
     * Shared with IndicatorAlgo.CCI so the property and the algorithm carry the same code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.CCI.getCode();

    public static final String INPUT_PARAMETER_PERIOD = "period";
    /**
     * Keys CciSettings uses to find each series in its input map.
     */
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";
    /**
     * Cci looks up its output series by this code.
     */
    public static final String OUTPUT_SERIES_MAIN = "main";

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<>(1);
        // Index 0, default 20 and an IntegerRange built from 2, 999 and 1.
        inputParameters.add(new StudyParameterProperty<>(inputParameters.size(),
                STUDY_CODE, INPUT_PARAMETER_PERIOD, 20, new IntegerRange(2, 999, 1)));
        return inputParameters;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<>(3);
        // Reuses the chart's output properties in the order highs, lows, closes; the literals
        // equal the INPUT_SERIES constants.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        return inputSeriesProperties;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<>(1);
        // The only output, at index 0, drawn as a solid line in RGB 0, 0, 204.
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN,
                new DrawColor[]{new DrawColor(0, 0, 204)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return outputSeriesProperties;
    }

    public static final CciProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private CciProperty() {
        // Unlike CcProperty, this passes a fifth argument, 0.0, to the StudyProperty constructor.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), 0.0);
    }
}
