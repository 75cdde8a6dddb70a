/*
 * Describes the price channel study's inputs and outputs as one shared StudyProperty. It declares
 * one integer parameter, takes the chart's highs and lows as input series, and has two line-drawn
 * output series. The string constants are the keys PriceChannelSettings uses for its maps and the
 * codes PriceChannel uses to fetch its output series properties.
 */
package com.veldefen.atas.framework.markets.studies.pricechannel;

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

public class PriceChannelProperty extends StudyProperty {

    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";
    public static final String INPUT_PARAMETER_PERIOD = "period";
    
    public static final String OUTPUT_SERIES_PC_UP = "pcUp";
    public static final String OUTPUT_SERIES_PC_DOWN = "pcDown";
    
    public static class SingletonHolder {
        /**
         * Keeping INSTANCE in a nested class defers construction until first access. When it is
         * reached through getInstance, STUDY_CODE, which the constructor and builders read, is
         * already assigned.
         */
        public static final PriceChannelProperty INSTANCE = new PriceChannelProperty();
    }

    public static final String STUDY_CODE = IndicatorAlgo.PRICECHANNEL.getCode();

    public static final PriceChannelProperty getInstance() {
        return PriceChannelProperty.SingletonHolder.INSTANCE;
    }

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(1);
        // The first argument is the list size before adding, so the parameter gets position 0. Its
        // default period is 20, bounded by IntegerRange(2, 1000, 1).
        inputParameters.add(new StudyParameterProperty<Integer>(
                inputParameters.size(),
                STUDY_CODE,
                INPUT_PARAMETER_PERIOD,
                20,
                new IntegerRange(2, 1000, 1)));
        return inputParameters;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeries = new ArrayList<StudySeriesProperty>(2);
        // These literals match INPUT_SERIES_HIGHS and INPUT_SERIES_LOWS, so the chart's own output
        // series properties serve as this study's inputs.
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
        return inputSeries;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>(1);
        // Each series takes its position from the list size at the moment it is added: pcUp gets 0
        // and pcDown gets 1, so reordering these two calls swaps their positions.
        outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_PC_UP, 
                new DrawColor[]{new DrawColor(0x00, 0x99, 0x33)}, 
                DrawType.DRAW_LINE, 
                DrawStyle.STYLE_SOLID));
        outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_PC_DOWN, 
                new DrawColor[]{new DrawColor(0x00, 0x00, 0xCC)}, 
                DrawType.DRAW_LINE, 
                DrawStyle.STYLE_SOLID));
        return outputSeries;
    }

    private PriceChannelProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }
}
