/*
 * Describes the RMI study to the framework: one close-price input series, two integer parameters
 * and one drawn output line. A single shared instance is built lazily through a holder class and
 * hands the base StudyProperty the three lists made by the static builders. RmiSettings reads its
 * parameter values through this instance, and Rmi looks up the main output series property here.
 */
package com.veldefen.atas.framework.markets.studies.rmi;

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

public class RmiProperty extends StudyProperty {

    /**
     * Creating the instance initializes this class first, so STUDY_CODE is already set when it is
     * passed here even though it is declared further down.
     */
    private RmiProperty() {
        super(
            STUDY_CODE,
            buildInputParameters(),
            buildInputSeriesProperties(),
            buildOutputSeriesProperties()
        );
    }

    public static final String STUDY_CODE = IndicatorAlgo.RMI.getCode();
    //inputs
    public static final String INPUT_SERIES_CLOSES = "closes";

    //parameters
    public static final String INPUT_PARAMETER_PERIOD = "period"; 
    public static final String INPUT_PARAMETER_MOMENTUM_PERIOD = "momentumPeriod";
    //outputs
    public static final String OUTPUT_SERIES_MAIN = "main";

    @SuppressWarnings("unchecked")
    public static final List<StudyParameterProperty<?>> buildInputParameters(){
        final List<StudyParameterProperty<?>> parameterProperties = new ArrayList<StudyParameterProperty<?>>(2);
        // Each parameter's index is the list size before it is added, so period gets 0 and
        // momentumPeriod 1; period defaults to 14 and momentumPeriod to 10, and both are bounded
        // by IntegerRange(10, 1000, 1).
        parameterProperties.add(new StudyParameterProperty<Integer>(parameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 14, new IntegerRange(10, 1000, 1)));
        parameterProperties.add(new StudyParameterProperty<Integer>(parameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_MOMENTUM_PERIOD, 10, new IntegerRange(10, 1000, 1)));
        return parameterProperties;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties(){
        final List<StudySeriesProperty> seriesProperties = new ArrayList<StudySeriesProperty>(1);
        // Reuses the chart's own closes output descriptor as the input, so the RMI reads the
        // chart's close series.
        seriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return seriesProperties;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties(){
        final List<StudySeriesProperty> seriesProperties = new ArrayList<StudySeriesProperty>(1);
        seriesProperties.add(new StudySeriesProperty(seriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(0, 153, 51) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return seriesProperties;
    }

    public static class SingletonHolder {
        public static final RmiProperty INSTANCE = new RmiProperty();
    }

    public static final RmiProperty getInstance(){
        return SingletonHolder.INSTANCE;
    }

}
