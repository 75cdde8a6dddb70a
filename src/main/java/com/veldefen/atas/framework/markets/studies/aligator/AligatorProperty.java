/*
 * Declares the alligator study's schema as a lazily built singleton: six integer inputs with
 * defaults and ranges, two source series taken from the chart, and three drawn output lines. Every
 * property is tagged with the code of the shared alligator algorithm, so schema and computation
 * are identified by one code. Aligator and AligatorSettings read the string constants and the
 * singleton to find parameter values and series properties.
 */
package com.veldefen.atas.framework.markets.studies.aligator;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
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

public class AligatorProperty extends StudyProperty {

    /**
     * Map keys under which AligatorSettings stores and reads the period and shift values.
     */
    public static final String INPUT_PARAMETER_JAWS_PERIOD = "jawsPeriod";
    public static final String INPUT_PARAMETER_TEETH_PERIOD = "teethPeriod";
    public static final String INPUT_PARAMETER_LIPS_PERIOD = "lipsPeriod";
    public static final String INPUT_PARAMETER_JAWS_SHIFT = "jawsShift";
    public static final String INPUT_PARAMETER_TEETH_SHIFT = "teethShift";
    public static final String INPUT_PARAMETER_LIPS_SHIFT = "lipsShift";

    /**
     * Keys for the two source series in the settings' input-series map.
     */
    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";

    /**
     * Codes of the three output series properties; Aligator passes them to getOutputSeriesProperty
     * when creating each line.
     */
    public static final String OUTPUT_SERIES_JAWS = "jaws";
    public static final String OUTPUT_SERIES_TEETH = "teeth";
    public static final String OUTPUT_SERIES_LIPS = "lips";

    public static final String STUDY_CODE = IndicatorAlgo.ALIGATOR.getCode();

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        // The counter gives each parameter a consecutive index, 0 to 5, in the order they are
        // added.
        int counter = 0;

        List<StudyParameterProperty<?>> parameters = new ArrayList<StudyParameterProperty<?>>(6);

        // Periods range from 1 to 999 in steps of 1; shifts share the upper bound and step but may
        // also be 0.
        Integer minPeriod = Integer.valueOf(1);
        Integer maxPeriod = Integer.valueOf(999);
        Integer stepPeriod = Integer.valueOf(1);
        Integer minShift = Integer.valueOf(0);

        // Defaults are periods 13, 8 and 5 for jaws, teeth and lips, with shifts 8, 5 and 3 in the
        // same order.
        parameters.add(new StudyParameterProperty<Integer>(counter++, STUDY_CODE, INPUT_PARAMETER_JAWS_PERIOD, Integer.valueOf(13), new IntegerRange(minPeriod, maxPeriod, stepPeriod)));
        parameters.add(new StudyParameterProperty<Integer>(counter++, STUDY_CODE, INPUT_PARAMETER_TEETH_PERIOD, Integer.valueOf(8), new IntegerRange(minPeriod, maxPeriod, stepPeriod)));
        parameters.add(new StudyParameterProperty<Integer>(counter++, STUDY_CODE, INPUT_PARAMETER_LIPS_PERIOD, Integer.valueOf(5), new IntegerRange(minPeriod, maxPeriod, stepPeriod)));
        parameters.add(new StudyParameterProperty<Integer>(counter++, STUDY_CODE, INPUT_PARAMETER_JAWS_SHIFT, Integer.valueOf(8), new IntegerRange(minShift, maxPeriod, stepPeriod)));
        parameters.add(new StudyParameterProperty<Integer>(counter++, STUDY_CODE, INPUT_PARAMETER_TEETH_SHIFT, Integer.valueOf(5), new IntegerRange(minShift, maxPeriod, stepPeriod)));
        parameters.add(new StudyParameterProperty<Integer>(counter++, STUDY_CODE, INPUT_PARAMETER_LIPS_SHIFT, Integer.valueOf(3), new IntegerRange(minShift, maxPeriod, stepPeriod)));

        return parameters;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> seriesProperties = new ArrayList<StudySeriesProperty>(2);
        // The inputs reuse the chart's own high and low output properties, looked up by literals
        // equal to INPUT_SERIES_HIGHS and INPUT_SERIES_LOWS.
        seriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
        seriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
        return seriesProperties;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        int counter = 0;

        List<StudySeriesProperty> seriesProperties = new ArrayList<StudySeriesProperty>(2);
        // Output indices run 0 to 2; jaws draw blue, teeth red and lips green, each as a solid
        // line.
        seriesProperties.add(new StudySeriesProperty(counter++, STUDY_CODE, OUTPUT_SERIES_JAWS, new DrawColor[] {DrawColor.DEFAULT_BLUE}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        seriesProperties.add(new StudySeriesProperty(counter++, STUDY_CODE, OUTPUT_SERIES_TEETH, new DrawColor[] {DrawColor.DEFAULT_RED}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        seriesProperties.add(new StudySeriesProperty(counter++, STUDY_CODE, OUTPUT_SERIES_LIPS, new DrawColor[] {DrawColor.DEFAULT_GREEN}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return seriesProperties;
    }

    /**
     * The nested holder is initialized only when INSTANCE is first read, so the instance is built
     * on first use and JVM class initialization builds it once.
     */
    public static class SingletonHolder {

        public static final AligatorProperty INSTANCE = new AligatorProperty();
    }

    public static final AligatorProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private so the holder's instance is the only one; the three schema lists are built once here
     * and handed to the base class.
     */
    private AligatorProperty() {

        super(
                STUDY_CODE,
                buildInputParameters(),
                buildInputSeriesProperties(),
                buildOutputSeriesProperties(),
                true);
    }

}
