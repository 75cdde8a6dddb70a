/*
 * Describes the RRC study to the framework. It has one integer parameter, period, which defaults
 * to 20 and is bounded by IntegerRange(1, 999, 1). It reads one input series, taken from the
 * chart's "closes" output property. It writes three output series, all drawn as solid lines:
 * targetA in DrawColor(0, 153, 51), targetB in DrawColor(0, 0, 204) and targetC in
 * DrawColor.DEFAULT_RED. A single shared instance, built through SingletonHolder on the first
 * getInstance call, passes these lists to StudyProperty.
 */
package com.veldefen.atas.framework.markets.studies.rrc;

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

public class RrcProperty extends StudyProperty {

    //region data
    public static
    List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> parameters = new ArrayList<>(1);

        // The upper bound 999 stays below RrcAlgo.MAX_PERIOD (1000), so periods in this range are
        // served by the precomputed regression tables.
        parameters.add(new StudyParameterProperty<>(parameters.size(),
                STUDY_CODE,
                INPUT_PARAMETER_PERIOD,
                20,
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
        final List<StudySeriesProperty> seriesProperties = new ArrayList<>(3);

        // Each entry's position is the list size before it is added, giving targetA 0, targetB 1
        // and targetC 2; reordering these calls changes those positions.
        seriesProperties.add(new StudySeriesProperty(seriesProperties.size(),
                STUDY_CODE,
                OUTPUT_SERIES_TARGET_A,
                new DrawColor[]{new DrawColor(0, 153, 51)},
                DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));

        seriesProperties.add(new StudySeriesProperty(seriesProperties.size(),
                STUDY_CODE,
                OUTPUT_SERIES_TARGET_B,
                new DrawColor[]{new DrawColor(0, 0, 204)},
                DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));

        seriesProperties.add(new StudySeriesProperty(seriesProperties.size(),
                STUDY_CODE,
                OUTPUT_SERIES_TARGET_C,
                new DrawColor[]{DrawColor.DEFAULT_RED},
                DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));

        return seriesProperties;
    }

    public static final String STUDY_CODE = IndicatorAlgo.RRC.getCode();

    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_SERIES_CLOSES = "closes";

    /**
     * These codes are what Rrc uses to fetch its output series properties, and they become the
     * keys of its outputSeriesByCode entries.
     */
    public static final String OUTPUT_SERIES_TARGET_A = "targetA";
    public static final String OUTPUT_SERIES_TARGET_B = "targetB";
    public static final String OUTPUT_SERIES_TARGET_C = "targetC";
    //endregion

    //region singleton
    public static
    class SingletonHolder {
        /**
         * Created on the first getInstance call, after RrcProperty's statics such as STUDY_CODE
         * are set; the constructor's builders read them.
         */
        public static final RrcProperty INSTANCE = new RrcProperty();
    }

    public static final
    RrcProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }
    //endregion

    //region construction
    private RrcProperty() {
        // Unlike Rocr100Property, this passes an extra true argument to StudyProperty.
        super(STUDY_CODE,
                buildInputParameters(),
                buildInputSeriesProperties(),
                buildOutputSeriesProperties(),
                true);
    }
    //endregion


}
