/*
 * Describes the LGF study to the framework: its code, its single gama parameter, its single input
 * series and its two drawable outputs. One shared instance is built on first use, and its
 * constructor passes the three lists to StudyProperty. The string constants here are the keys that
 * LgfSettings and Lgf use to find parameters and series.
 */
package com.veldefen.atas.framework.markets.studies.lgf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class LgfProperty
    extends StudyProperty
{
    /**
     * The code is taken from the algorithm object, so the property and the algorithm share one
     * code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.LGF.getCode();

    public static final String INPUT_PARAMETER_GAMA = "gama";

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_FILTER = "filter";

    public static final String OUTPUT_SERIES_FIR = "fir";

    /**
     * The instance is created when the holder class is first initialised, which under Java
     * class-loading rules happens on the first getInstance call and only once.
     */
    public static class SingletonHolder
    {
        // holds the singleton instance of the class
        public static final LgfProperty INSTANCE = new LgfProperty();
    }

    public static final LgfProperty getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    public static List<StudyParameterProperty<?>> buildInputParameters()
    {
        List<StudyParameterProperty<?>> parameters = new ArrayList<>(1);
        // The position comes from the list size, so gama gets position 0. It defaults to 0.5, and
        // its allowed values are set by the DoubleRange passed here.
        StudyParameterProperty<Double> gama = new StudyParameterProperty<Double>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_GAMA, 0.5,
                                                                                 new DoubleRange(0.01, 100.0, 0.001));
        parameters.add(gama);
        return parameters;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties()
    {
        List<StudySeriesProperty> seriesProperties = new ArrayList<>(1);
        // Reuses the chart's own "closes" output property, so the study's input is described as
        // the chart close series.
        StudySeriesProperty closes = ChartProperty.getInstance().getOutputSeriesProperty("closes");
        seriesProperties.add(closes);
        return seriesProperties;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties()
    {
        List<StudySeriesProperty> seriesProperties = new ArrayList<>(1);
        // Positions are again taken from the list size: filter is 0 and is drawn as a solid blue
        // line, while fir is 1 and is drawn as a solid green line.
        StudySeriesProperty filter = new StudySeriesProperty(seriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_FILTER, new DrawColor[]
                { DrawColor.DEFAULT_BLUE }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID);
        seriesProperties.add(filter);
        StudySeriesProperty fir = new StudySeriesProperty(seriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_FIR, new DrawColor[]
                { DrawColor.DEFAULT_GREEN }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID);
        seriesProperties.add(fir);
        return seriesProperties;
    }

    private LgfProperty()
    {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }
}
