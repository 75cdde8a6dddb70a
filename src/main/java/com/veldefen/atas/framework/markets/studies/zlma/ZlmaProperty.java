/*
 * Describes the ZLMA study to the framework: an integer period and a double correction factor as
 * parameters, a closes input reusing the chart study's series property, and one solid line output.
 * A single shared instance is built lazily through a holder class. Its constructor passes the
 * study code and the three lists to the StudyProperty base.
 */
package com.veldefen.atas.framework.markets.studies.zlma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class ZlmaProperty extends StudyProperty {

    public static final String INPUT_PARAMETER_PERIOD = "period";
    /**
     * Key for the weight given to the lag term; ZlmaSettings reads it as a Double.
     */
    public static final String INPUT_PARAMETER_CORRECTION_FACTOR = "correctionFactor";
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String OUTPUT_SERIES_MAIN = "main";
    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(2);
        final Integer i1 = Integer.valueOf(1);
        // Period defaults to 10 with bounds 1 and 100; the list size, 0 here, becomes its index.
        result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(10), new IntegerRange(i1, Integer.valueOf(100), i1)));
        // Added second, so its index is 1; defaults to 0.7 with bounds 0.01 and 100.
        result.add(new StudyParameterProperty<Double>(result.size(), STUDY_CODE, INPUT_PARAMETER_CORRECTION_FACTOR, Double.valueOf(0.7D), new DoubleRange(Double.valueOf(0.01), Double.valueOf(100D), Double.valueOf(0.001))));
        return result;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);
        // Takes the chart study's own closes series property, tying this input to the chart's
        // closes output.
        result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return result;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);
        // Index 0, drawn as a solid line with RGB 165, 42, 42.
        result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{new DrawColor(0xA5, 0x2A, 0x2A)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID)); // Brown
        return result;
    }

    public static class SingletonHolder {

        /**
         * The holder class is initialised on first access, so the property object is built only
         * when getInstance or INSTANCE is first used.
         */
        public static final ZlmaProperty INSTANCE = new ZlmaProperty();
    }

    public static final ZlmaProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * This class's statics are assigned during its own initialisation, which creating the holder's
     * instance triggers first, so this line coming after the holder does not leave the constructor
     * with an unassigned code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.ZLMA.getCode();

    private ZlmaProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }
}
