package com.veldefen.atas.framework.markets.studies.efcc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Class represents the meta-properties of the EFCC study property.
 */
public class EfccProperty extends StudyProperty {
    /**
     * EFCC study code
     */
    public static final String STUDY_CODE = IndicatorAlgo.EFCC.getCode();

    /**
     * EFCC/Input parameter "alpha"
     * <pre>
     * Double, range [0.01..100], step 0.001, default is 0.07
     * </pre>
     */
    public static final String INPUT_PARAMETER_ALPHA = "alpha";
    /**
     * EFCC/Input parameter "period" The period of CC Indicator
     * <pre>
     * Integer, range [1..100], step 1, default is 58
     * </pre>
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    /**
     * EFCC/Input series "closes"
     */
    public static final String INPUT_SERIES_CLOSES = "closes";

    /**
     * EFCC/Output series "efcc"
     */
    public static final String OUTPUT_SERIES_EFCC = "efcc";
    /**
     * EFCC/Output series "trigger"
     */
    public static final String OUTPUT_SERIES_TRIGGER = "trigger";

    /**
     * Creates input parameters of EFCC study.
     *
     * @return list of input parameters
     */
    public static List<StudyParameterProperty<?>> buildInputParameters() {
        // Each parameter's index is result.size() at insertion, so alpha is 0 and period is 1.
        // Reordering these adds changes the indices.
        final List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(2);

        // Default 0.07, allowed 0.01 to 100 in steps of 0.001.
        result.add(new StudyParameterProperty<Double>(result.size(),
                STUDY_CODE,
                INPUT_PARAMETER_ALPHA,
                0.07,
                new DoubleRange(0.01, 100.0, 0.001)));

        // Default 58, allowed 1 to 100. Larger periods raise the source minimum (period + 5).
        result.add(new StudyParameterProperty<Integer>(result.size(),
                STUDY_CODE,
                INPUT_PARAMETER_PERIOD,
                58,
                new IntegerRange(1, 100, 1)));

        return result;
    }

    /**
     * Creates input series properties of EFCC study.
     *
     * @return list of input series properties
     */
    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);

        // Reuses the chart's "closes" output property. The literal has the same value as
        // INPUT_SERIES_CLOSES, which EfccSettings uses as the series key.
        result.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        return result;
    }

    /**
     * Creates output series properties of EFCC study.
     *
     * @return list of output series properties
     */
    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(2);

        // efcc gets index 0 and trigger index 1, taken from result.size(). Efcc looks both up by
        // code rather than by index.
        result.add(new StudySeriesProperty(result.size(),
                STUDY_CODE,
                OUTPUT_SERIES_EFCC,
                new DrawColor[]{new DrawColor(46, 139, 87)},
                DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));

        result.add(new StudySeriesProperty(result.size(),
                STUDY_CODE,
                OUTPUT_SERIES_TRIGGER,
                new DrawColor[]{new DrawColor(205, 92, 92)},
                DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));

        return result;
    }

    /**
     * Returns the singleton instance.
     *
     * @return the singleton instance
     */
    public static final EfccProperty getInstance() {
        // The holder idiom creates the instance on first call, and the JVM's class initialization
        // makes that creation happen once even across threads.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Constructor
     */
    private EfccProperty() {
        // The parameter and series lists are built once, when the singleton is created.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

    /**
     * Nested class holding single instance of this class.
     */
    public static class SingletonHolder {
        /**
         * singleton instance
         */
        public static final EfccProperty INSTANCE;

        /**
         * static initializer
         */
        static {
            INSTANCE = new EfccProperty();
        }
    }
}
