/*
 * Describes the directional movement study to the framework: its code, one integer period input,
 * the high, low and close inputs taken from the chart study's own output series, and the minus and
 * plus DI outputs with their drawing style. A single instance, created on first use through the
 * holder class, hands these lists to StudyProperty. Dmi takes its output series properties from
 * it, and DmiSettings reads its input keys and parameter values through it.
 */
package com.veldefen.atas.framework.markets.studies.dmi;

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

public class DmiProperty extends StudyProperty {

    // -----------------------------------------------------------------------------------------------------------------
    // Static Constants
    // -----------------------------------------------------------------------------------------------------------------

    public static final String STUDY_CODE = IndicatorAlgo.DMI.getCode();
    /**
     * Keys of the name-keyed maps: DmiSettings reads its inputs by the input names, and Dmi builds
     * its outputs from the two output codes.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";
    public static final String OUTPUT_SERIES_MINUS_DI = "minusDi";
    public static final String OUTPUT_SERIES_PLUS_DI = "plusDi";


    // -----------------------------------------------------------------------------------------------------------------
    // Static Methods
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Build the InputParameters for this Study.
     *
     * @return List of InputParameters
     */
    public static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(1);
        final Integer minimumValue = 1;
        final Integer maximumValue = 999;
        // The position argument is the list size before adding, so the period gets 0; its default
        // is 14 and the range runs from 1 to 999.
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE,
                INPUT_PARAMETER_PERIOD, 14, new IntegerRange(minimumValue, maximumValue, minimumValue)));
        return inputParameters;
    }

    /**
     * Build the InputSeriesProperties for this Study.
     *
     * @return List of InputSeriesProperties
     */
    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(3);
        // Each input is the chart study's own output property with that code, added as highs,
        // lows, closes, the same order buildInputSeries in DmiSettings uses.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        return inputSeriesProperties;
    }

    /**
     * Build the OutputSeriesProperties for this Study.
     *
     * @return List of OutputSeriesProperties
     */
    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(2);

        // Positions come from the list size, so minusDi gets 0 and plusDi 1; minusDi uses an
        // explicit color, plusDi the default red.
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MINUS_DI,
                new DrawColor[]{new DrawColor(0, 0, 204)},
                DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_PLUS_DI,
                new DrawColor[]{DrawColor.DEFAULT_RED},
                DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return outputSeriesProperties;
    }

    public static final DmiProperty getInstance() {
        // SingletonHolder is only initialized on the first call, and the JVM runs class
        // initialization once, so the instance is built once and lazily.
        return SingletonHolder.INSTANCE;
    }
    
    
    // -----------------------------------------------------------------------------------------------------------------
    // Constructor and Initialization
    // -----------------------------------------------------------------------------------------------------------------

    public static class SingletonHolder {
        public static final DmiProperty INSTANCE = new DmiProperty();
    }

    private DmiProperty() {
        // The three build methods run when the singleton is created; the final 25.0 is passed
        // through to StudyProperty as is.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), 25.0);
    }
}
