/*
 * Describes the four-price average study to the framework: its code, no tunable parameters, four
 * input series and one drawn output series. The input series properties are ChartProperty's output
 * series under the codes opens, highs, lows and closes, so these keys must match the chart's
 * output codes. One shared instance is built through a holder class and reached with getInstance.
 * Since the constructor is private, that is the only instance, and Ohlca4Settings and Ohlca4 both
 * use it.
 */
package com.veldefen.atas.framework.markets.studies.ohlca4;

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

public class Ohlca4Property extends StudyProperty {
    /**
     * These keys serve twice: they pick ChartProperty output series here, and Ohlca4Settings uses
     * them as map keys.
     */
    public static final String INPUT_SERIES_OPENS = "opens";
    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String OUTPUT_SERIES_MAIN = "main";

    /**
     * Taken from the algorithm object, so the property and IndicatorAlgo.OHLCA4 report the same
     * study code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.OHLCA4.getCode();

    /**
     * The JVM initialises the holder class on first access to INSTANCE, so the property is built
     * only when getInstance is first called.
     */
    public static class SingletonHolder {

        public static final Ohlca4Property INSTANCE = new Ohlca4Property();
    }

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        // Empty because the study has no parameters.
        return new ArrayList<StudyParameterProperty<?>>(0);
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> inputSeries = new ArrayList<StudySeriesProperty>(4);

        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_OPENS));
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

        return inputSeries;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {

        List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>(1);

        // The index comes from outputSeries.size(), which is 0 for this first and only entry. The
        // series is drawn as a solid line in the RGB colour 165, 42, 42.
        outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_MAIN,
                new DrawColor[]{new DrawColor(165, 42, 42)},
                DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeries;
    }

    public static final Ohlca4Property getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Ohlca4Property() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }
}
