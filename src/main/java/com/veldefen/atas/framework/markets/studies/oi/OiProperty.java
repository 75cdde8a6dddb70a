/*
 * Describes the open interest study: its code, no parameters, one input series and one output
 * series drawn as a solid line in DrawColor.DEFAULT_RED. The input is ChartProperty's output
 * series named openInterests, so the study reads the chart's series under that code. getInstance
 * returns one shared instance held in SingletonHolder, and OiSettings and Oi both use it.
 */
package com.veldefen.atas.framework.markets.studies.oi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class OiProperty extends StudyProperty {
    public static final String INPUT_SERIES_OPEN_INTERESTS = "openInterests";
    /**
     * The output code is main, the property Oi looks up when it creates its series.
     */
    public static final String OUTPUT_SERIES_OPEN_INTEREST = "main";

    /**
     * Taken from the algorithm object, so this property and IndicatorAlgo.OI report the same study
     * code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.OI.getCode();

    public static class SingletonHolder {
        public static final OiProperty INSTANCE = new OiProperty();
    }

    public static List<StudyParameterProperty<?>> buildParametersProperties() {
        // Empty because the study has no parameters.
        return new ArrayList<>(0);
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> inputSeries = new ArrayList<StudySeriesProperty>(1);

        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_OPEN_INTERESTS));

        return inputSeries;
    }

    public static List<StudySeriesProperty> buidlOutputSeriesProperties() {
        List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>();

        // The index is outputSeries.size(), which is 0 for this only entry.
        outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_OPEN_INTEREST,
                new DrawColor[]{DrawColor.DEFAULT_RED},
                DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeries;
    }

    public static final OiProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The constructor is public, so other code can create further instances besides the shared one
     * that getInstance returns.
     */
    public OiProperty() {
        super(STUDY_CODE, buildParametersProperties(), buildInputSeriesProperties(), buidlOutputSeriesProperties());
    }
}
