/*
 * Describes the displaced moving-average study: its code, integer period and displacement
 * parameters, the closes series taken from the chart study, and one solid output line. A single
 * instance is built lazily through a holder class, and its constructor passes the three built
 * lists plus a true flag to StudyProperty.
 */
package com.veldefen.atas.framework.markets.studies.dma;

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

public class DmaProperty extends StudyProperty {
    
    /**
     * Shares the code of IndicatorAlgo.DMA. It is set at class initialization, before the holder
     * builds the instance.
     */
    public static final String STUDY_CODE = IndicatorAlgo.DMA.getCode();

    //input parameters
    public static final String INPUT_PARAMETER_PERIOD = "period";
    /**
     * DmaSettings reads the signed shift under this key, and DmaAlgo then applies it.
     */
    public static final String INPUT_PARAMETER_DISPLACEMENT = "displacement";

    //input series
    public static final String INPUT_SERIES_CLOSES = "closes";
    
    //output series
    public static final String OUTPUT_SERIES_MAIN = "main";

    //this methods creates the input parameters names for this property
    public static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<>(2);

        // Position 0, from the list size before the add; the default is 14.
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(14), new IntegerRange(1, 999, 1)));
        // Position 1. The default is -7, so by default DmaAlgo reads each average 7 indices above
        // the output position.
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_DISPLACEMENT, Integer.valueOf(-7), new IntegerRange(-999, 999, 1)));

        return inputParameters;
    }
    
    //this methods creates the input series for this property
    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeries = new ArrayList<>(1);

        // The same closes key is the lookup into the chart study's outputs and the map key in
        // DmaSettings.
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

        return inputSeries;
    }

    //this methods creates the output series for this property
    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeries = new ArrayList<>(1);

        //main line
        outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(0, 153, 51) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeries;
    }
    
    public static final DmaProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        /**
         * Built when the holder class is first initialized, as on the first getInstance call.
         */
        public static final DmaProperty INSTANCE = new DmaProperty();
    }

    private DmaProperty() {
        // The builders run as arguments of the super call, before StudyProperty receives their
        // lists.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }

}
