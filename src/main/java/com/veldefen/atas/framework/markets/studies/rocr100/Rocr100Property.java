/*
 * Describes the ROCR100 study to the framework. It has one integer parameter, period, which
 * defaults to 10 and is bounded by IntegerRange(1, 999, 1). It reads one input series, taken from
 * the chart's "closes" output property, and writes one output series, main, drawn as a solid line
 * in DrawColor.DEFAULT_BLUE. The static builders produce these lists, and the private constructor
 * of the single shared instance hands them to StudyProperty.
 */
package com.veldefen.atas.framework.markets.studies.rocr100;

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

public class Rocr100Property extends StudyProperty {

    //region data
    public static final
    List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> parameters = new ArrayList<>(1);

        // The first argument is the entry's position, taken from parameters.size() before the add,
        // so 0 here.
        parameters.add(new StudyParameterProperty<>(parameters.size(),
                STUDY_CODE,
                INPUT_PARAMETER_PERIOD,
                10,
                new IntegerRange(1, 999, 1)));

        return parameters;
    }

    public static final
    List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> seriesProperties = new ArrayList<>(1);

        seriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

        return seriesProperties;
    }

    public static final
    List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> seriesProperties = new ArrayList<>(1);

        seriesProperties.add(new StudySeriesProperty(seriesProperties.size(),
                STUDY_CODE,
                OUTPUT_SERIES_MAIN,
                new DrawColor[]{DrawColor.DEFAULT_BLUE},
                DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));

        return seriesProperties;
    }

    /**
     * Taken from the algorithm object, so the study code and IndicatorAlgo.ROCR100 cannot drift
     * apart.
     */
    public static final String STUDY_CODE = IndicatorAlgo.ROCR100.getCode();

    public static final String INPUT_PARAMETER_PERIOD = "period";
    /**
     * Key under which Rocr100Settings stores and looks up the closes series; it is the same text
     * as the chart output property requested above.
     */
    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_MAIN = "main";

    //endregion


    //region singleton
    public static
    class SingletonHolder {
        /**
         * Created on the first getInstance call, after Rocr100Property's own statics such as
         * STUDY_CODE are set; the constructor's builders read them.
         */
        public static final Rocr100Property INSTANCE = new Rocr100Property();
    }

    public static final
    Rocr100Property getInstance() {
        return SingletonHolder.INSTANCE;
    }
    //endregion

    //region construction
    private Rocr100Property() {
        super(STUDY_CODE,
                buildInputParameters(),
                buildInputSeriesProperties(),
                buildOutputSeriesProperties());
    }
    //endregion

}
