/*
 * Describes the DeMarker study to the framework: its code, one integer period parameter, the highs
 * and lows series taken from the chart study, and one solid output line. A single instance is
 * built lazily through a holder class, and its constructor hands the three built lists to
 * StudyProperty.
 */
package com.veldefen.atas.framework.markets.studies.demarker;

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

public class DemarkerProperty extends StudyProperty {
    
    /**
     * Taken from the algorithm, so this property and IndicatorAlgo.DEMARKER share one code. It is
     * set when this class initializes, before getInstance can trigger the holder.
     */
    public static final String STUDY_CODE = IndicatorAlgo.DEMARKER.getCode();

    //input parameters
    public static final String INPUT_PARAMETER_PERIOD = "period";

    //input series
    public static final String INPUT_SERIES_HIGHS = "highs";
    /**
     * These keys look up the chart study's output series and also key the series map in
     * DemarkerSettings, so a rename changes both lookups.
     */
    public static final String INPUT_SERIES_LOWS = "lows";
    
    //output series
    public static final String OUTPUT_SERIES_MAIN = "main";

    //this methods creates the input parameters names for this property
    public static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<>(1);

        // The first argument is the list size before the add, so this parameter gets position 0;
        // its default is 14.
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(14), new IntegerRange(10, 100, 1)));

        return inputParameters;
    }
    
    //this methods creates the input series for this property
    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeries = new ArrayList<>(2);

        // Highs is added first and lows second, so they take positions 0 and 1 in the list.
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));

        return inputSeries;
    }

    //this methods creates the output series for this property
    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeries = new ArrayList<>(1);

        //main line
        outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(25, 25, 112) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeries;
    }
    
    public static final DemarkerProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        /**
         * Built when the holder class is first initialized, as on the first getInstance call, so
         * the lists are built once.
         */
        public static final DemarkerProperty INSTANCE = new DemarkerProperty();
    }

    private DemarkerProperty() {
        // The three builders run as arguments of the super call, before StudyProperty receives
        // their lists.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

}
