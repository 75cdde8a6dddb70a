/*
 * Describes the ROC study to the framework: the chart's closes as sole input, one integer period
 * parameter and one solid blue output line. A lazily built single instance, reached through
 * getInstance, supplies these lists to the base StudyProperty; RocSettings reads the period
 * through it and Roc looks up the main output series property here.
 */
package com.veldefen.atas.framework.markets.studies.roc;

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

public class RocProperty extends StudyProperty {

    private RocProperty() {
        super(
            STUDY_CODE,
            buildInputParameters(),
            buildInputSeriesProperties(),
            buildOutputSeriesProperties(),
            100.0
        );
    }

    /**
     * A compile-time constant, so its value is available even while the class is still being
     * initialized.
     */
    public static final String STUDY_CODE = "ROC";

    //inputs
    public static final String INPUT_SERIES_CLOSES = "closes";
    //parameters
    public static final String INPUT_PARAMETER_PERIOD = "period";
    //outputs
    public static final String OUTPUT_SERIES_MAIN = "main";
    
    @SuppressWarnings("unchecked")
    public static final List<StudyParameterProperty<?>> buildInputParameters(){
        final List<StudyParameterProperty<?>> parameterProperties = new ArrayList<StudyParameterProperty<?>>(1);
        // The period gets index 0, defaults to 10 and is bounded by IntegerRange(1, 999, 1).
        parameterProperties.add(new StudyParameterProperty<Integer>(parameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 10, new IntegerRange(1, 999, 1)));
        return parameterProperties;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties(){
        final List<StudySeriesProperty> seriesProperties = new ArrayList<StudySeriesProperty>(1);
        // Uses the chart's closes output descriptor, so ROC consumes the chart's close series.
        seriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return seriesProperties;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties(){
        final List<StudySeriesProperty> seriesProperties = new ArrayList<StudySeriesProperty>(1);
        seriesProperties.add(new StudySeriesProperty(seriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { DrawColor.DEFAULT_BLUE }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return seriesProperties;
    }

    public static class SingletonHolder {
        /**
         * Holder idiom: the instance is created on first access to this nested class, not when
         * RocProperty itself loads.
         */
        public static final RocProperty INSTANCE = new RocProperty();
    }

    public static final RocProperty getInstance(){
        return SingletonHolder.INSTANCE;
    }
}
