/*
 * Describes the study to the framework: two integer parameters, period and boxRatio, three input
 * series taken from the chart's highs, lows and volumes outputs, and one solid-line output series.
 * A single shared instance is built lazily through a holder class and returned by getInstance. The
 * builder methods are public and static, so they can also be called on their own to get fresh
 * lists.
 */
package com.veldefen.atas.framework.markets.studies.eom;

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

public class EomProperty extends StudyProperty {

    /**
     * The holder is initialized on first access to INSTANCE, so the property is built once and
     * only when first needed, with JVM class initialization making that build thread safe.
     */
    public static class SingletonHolder {
        public static final EomProperty INSTANCE = new EomProperty();
    }

    public static final String INPUT_PARAMETER_PERIOD = "period";

    public static final String INPUT_PARAMETER_BOX_RATIO = "boxRatio";

    public static final String INPUT_SERIES_HIGHS = "highs";

    public static final String INPUT_SERIES_LOWS = "lows";

    public static final String INPUT_SERIES_VOLUMES = "volumes";

    public static final String OUTPUT_SERIES_MAIN = "main";

    /**
     * The study code comes from the EOM algorithm object, so the property and the algorithm share
     * one code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.EOM.getCode();

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(2);
        // Each parameter takes result.size() as its index, so period gets 0 and boxRatio 1,
        // matching their positions in the list.
        result.add(new StudyParameterProperty<Integer>(
            result.size(),
            STUDY_CODE,
            INPUT_PARAMETER_PERIOD,
            10,
            new IntegerRange(10, 100, 1)) //
        );

        // Unlike period, whose value 10 sits at the bottom of its range, the boxRatio value given
        // here equals the top of its range.
        result.add(new StudyParameterProperty<Integer>(
            result.size(),
            STUDY_CODE,
            INPUT_PARAMETER_BOX_RATIO,
            100000000,
            new IntegerRange(10, 100000000, 1)));

        return result;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        // The three inputs reuse the chart study's output series properties for highs, lows and
        // volumes rather than defining new ones.
        final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(3);
        result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
        result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
        result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_VOLUMES));
        return result;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);

        result.add(new StudySeriesProperty(
            result.size(),
            STUDY_CODE,
            OUTPUT_SERIES_MAIN,
            new DrawColor[] {new DrawColor(0xFF, 0x63, 0x47)},
            DrawType.DRAW_LINE,
            DrawStyle.STYLE_SOLID));
        return result;
    }

    public static final EomProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private EomProperty() {
        // Unlike the EMA property, this calls the four-argument base constructor.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());

    }
}
