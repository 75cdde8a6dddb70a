/*
 * Describes the ZLEMA study to the framework: one integer period parameter, a closes input reusing
 * the chart study's series property, and one solid line output. A single shared instance is built
 * lazily through a holder class. Its constructor passes the study code and the three lists to the
 * StudyProperty base.
 */
package com.veldefen.atas.framework.markets.studies.zlema;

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

public class ZlemaProperty extends StudyProperty {

    /**
     * Key under which settings maps store the period and from which ZlemaSettings reads it back.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";

    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String OUTPUT_SERIES_MAIN = "main";
    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        final Integer minimum = Integer.valueOf(1);
        final List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(1);
        // Period defaults to 10 with bounds 1 and 100; the list size, 0 at this point, becomes the
        // parameter's index.
        result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(10), new IntegerRange(minimum, Integer.valueOf(100), minimum)));
        return result;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);
        // Takes the chart study's own closes series property, tying this input to the chart's
        // closes output rather than defining a new one.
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
        public static final ZlemaProperty INSTANCE = new ZlemaProperty();
    }

    public static final ZlemaProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * This class's statics are assigned during its own initialisation, which creating the holder's
     * instance triggers first, so this line coming after the holder does not leave the constructor
     * with an unassigned code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.ZLEMA.getCode();

    private ZlemaProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }
}
