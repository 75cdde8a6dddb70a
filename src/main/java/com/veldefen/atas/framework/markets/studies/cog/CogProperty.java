/*
 * Describes the COG study once for the framework: one integer period parameter, the chart's closes
 * series as the only input, and one line-drawn output series named main. The three static builders
 * produce these descriptions and pass them to the StudyProperty constructor when the singleton is
 * first created. CogSettings reads parameters through this singleton, and Cog uses it to look up
 * the main output property.
 */
package com.veldefen.atas.framework.markets.studies.cog;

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

public class CogProperty extends StudyProperty {

    /**
     * The holder class defers building the singleton until its first access, after CogProperty's
     * static fields such as STUDY_CODE are set.
     */
    public static class SingletonHolder {

        public static final CogProperty INSTANCE = new CogProperty();
    }

    public static final CogProperty getInstance() {

        return SingletonHolder.INSTANCE;
    }

    public static final String INPUT_PARAMETER_PERIOD = "period";

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_MAIN = "main";

    /**
     * Taken from the COG algorithm, so the property and the algorithm share one study code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.COG.getCode();

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParameterProperties = new ArrayList<StudyParameterProperty<?>>(1);

        // The list's current size, 0 here, gives the parameter's position; the default is 10, with
        // an IntegerRange built from 1, 999 and 1.
        inputParameterProperties.add(new StudyParameterProperty<Integer>(inputParameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD,
            10, new IntegerRange(1, 999, 1)));

        return inputParameterProperties;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);

        // Reuses the chart's own closes output series property as this study's input instead of
        // defining a new one.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

        return inputSeriesProperties;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);

        // The main output gets position 0, one DrawColor, a line draw type and a solid style.
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, CogProperty.OUTPUT_SERIES_MAIN,
            new DrawColor[] { new DrawColor(0, 0, 204) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeriesProperties;
    }

    private CogProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
}
