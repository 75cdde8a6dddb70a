package com.veldefen.atas.framework.markets.studies.pivotpoint;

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

/**
 * Properties for <b>PIVOTPOINT</b> study.
 */
public class PivotPointProperty extends StudyProperty {
    /** Study code. */
    public static final String STUDY_CODE = IndicatorAlgo.PIVOTPOINT.getCode();
    /** Code for the input series. */
    public static final String INPUT_SERIES_CLOSES = "closes";
    /** Code for the output series. */
    public static final String OUTPUT_SERIES_R2 = "r2";
    /** Code for the output series. */
    public static final String OUTPUT_SERIES_R1 = "r1";
    /** Code for the output series. */
    public static final String OUTPUT_SERIES_PIVOT = "pivot";
    /** Code for the output series. */
    public static final String OUTPUT_SERIES_S1 = "s1";
    /** Code for the output series. */
    public static final String OUTPUT_SERIES_S2 = "s2";

    private PivotPointProperty() {
        // The study code comes from IndicatorAlgo.PIVOTPOINT, so the study and its algorithm share
        // one code.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }

    /**
     * Get the single instance of this class.
     *
     * @return the instance
     */
    public static final PivotPointProperty getInstance() {
        // The holder class is initialised on first access, so the instance is created lazily and
        // only once.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Build the study parameters.
     *
     * @return the study parameters
     */
    public static List<StudyParameterProperty<?>> buildInputParameters() {
        // This study takes no parameters.
        return new ArrayList<>(0);
    }
    /**
     * Build the input series properties.
     *
     * @return the input series properties
     */
    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> properties = new ArrayList<>(3);
        // Only closes is declared as an input; the highs, lows and closes used come from the upper
        // chart.
        properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return properties;
    }
    /**
     * Build the output series properties.
     *
     * @return the output series properties
     */
    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        // Five outputs, indexed 0 to 4 in the order r2, r1, pivot, s1, s2 through
        // properties.size().
        final List<StudySeriesProperty> properties = new ArrayList<>(7);
        final String code = PivotPointProperty.STUDY_CODE;
        properties.add(new StudySeriesProperty(properties.size(), code, PivotPointProperty.OUTPUT_SERIES_R2,
                new DrawColor[] { new DrawColor(0, 0, 204) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        properties.add(new StudySeriesProperty(properties.size(), code, PivotPointProperty.OUTPUT_SERIES_R1,
                new DrawColor[] { new DrawColor(0, 153, 51) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        properties.add(new StudySeriesProperty(properties.size(), code, PivotPointProperty.OUTPUT_SERIES_PIVOT,
                new DrawColor[] { DrawColor.DEFAULT_RED }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        properties.add(new StudySeriesProperty(properties.size(), code, PivotPointProperty.OUTPUT_SERIES_S1,
                new DrawColor[] { new DrawColor(51, 153, 255) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        properties.add(new StudySeriesProperty(properties.size(), code, PivotPointProperty.OUTPUT_SERIES_S2,
                new DrawColor[] { new DrawColor(0, 128, 128) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return properties;
    }

    /**
     * Internal class for keeping lazily initialised instance of this class.
     */
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first accessed.
         */
        public static final PivotPointProperty INSTANCE = new PivotPointProperty();
    }
}
