package com.veldefen.atas.framework.markets.studies.pgo;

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

/**
 * Property for <i>PGO</i> study.
 */
public class PgoProperty extends StudyProperty {
    /** Code for the study. */
    public static final String STUDY_CODE = IndicatorAlgo.PGO.getCode();
    /** Code for the single input parameter. <br/>
     * Type: <b>Integer</b>. Period. */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    /** Code for the input series. */
    public static final String INPUT_SERIES_HIGHS = "highs";
    /** Code for the input series. */
    public static final String INPUT_SERIES_LOWS = "lows";
    /** Code for the input series. */
    public static final String INPUT_SERIES_CLOSES = "closes";
    /** Code for the output series. */
    public static final String OUTPUT_SERIES_MAIN = "main";

    /**
     * The constructor is private; the only instance is SingletonHolder.INSTANCE.
     */
    private PgoProperty() {
        // STUDY_CODE comes from IndicatorAlgo.PGO, so the study and its algorithm share one code.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

    /**
     * Get the single instance of this class.
     *
     * @return the instance
     */
    public static final PgoProperty getInstance() {
        // The holder class is initialised on first access, so the instance is created lazily, and
        // the JVM guarantees a class is initialised only once.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Build the study parameters.
     *
     * @return the study parameters
     */
    public static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> properties = new ArrayList<>(1);
        // Index 0 comes from properties.size(). The default period is 14, with an IntegerRange of
        // 10, 100 and 1.
        properties.add(new StudyParameterProperty<Integer>(properties.size(), STUDY_CODE, 
                PgoProperty.INPUT_PARAMETER_PERIOD, 14, new IntegerRange(Integer.valueOf(10), Integer.valueOf(100),
                        Integer.valueOf(1))));
        return properties;
    }
    /**
     * Build the input series properties.
     *
     * @return the input series properties
     */
    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        // The codes are looked up among the chart's output series. They are also the keys
        // PgoSettings reads from the input series map.
        final List<StudySeriesProperty> properties = new ArrayList<>(3);
        properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
        properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
        properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return properties;
    }
    /**
     * Build the output series properties.
     *
     * @return the output series properties
     */
    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> properties = new ArrayList<>(1);
        // A single output, at index 0, drawn as a solid line.
        properties.add(new StudySeriesProperty(properties.size(), STUDY_CODE, 
                PgoProperty.OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(165, 42, 42) }, 
                        DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return properties;
    }

    /**
     * Internal class for keeping lazily initialised instance of this class.
     */
    public static class SingletonHolder {
        public static final PgoProperty INSTANCE = new PgoProperty();
    }
}
