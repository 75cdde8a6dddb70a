package com.veldefen.atas.framework.markets.studies.efcog;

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
 * Class represents the meta-properties of the EFCOG study property.
 */
public class EfcogProperty extends StudyProperty {
    /**
     * EFCOG study code
     */
    public static final String STUDY_CODE = IndicatorAlgo.EFCOG.getCode();

    /**
     * EFCOG/Input parameter "period" The period of COG Indicator
     * <pre>
     * Integer, range [3..100], step 1, default is 7
     * </pre>
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    /**
     * EFCOG/Input series "closes"
     */
    public static final String INPUT_SERIES_CLOSES = "closes";

    /**
     * EFCOG/Output series "efcog"
     */
    public static final String OUTPUT_SERIES_EFCOG = "efcog";
    /**
     * EFCOG/Output series "trigger"
     */
    public static final String OUTPUT_SERIES_TRIGGER = "trigger";

    /**
     * EFCOG/Output series index "efcog"
     */
    public static final short EFCOG_EFCOG = 0;
    /**
     * EFCOG/Output series index "trigger"
     */
    public static final short EFCOG_TRIGGER = 1;

    /**
     * Creates input parameters of EFCOG study.
     *
     * @return list of input parameters
     */
    public static List<StudyParameterProperty<?>> buildInputParameters() {
        // Only period is defined; its index is result.size(), which is 0.
        final List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(1);

        // Default 7, allowed 3 to 100.
        result.add(new StudyParameterProperty<Integer>(result.size(),
                STUDY_CODE,
                INPUT_PARAMETER_PERIOD,
                7,
                new IntegerRange(3, 100, 1)));

        return result;
    }

    /**
     * Creates input series properties of EFCOG study.
     *
     * @return list of input series properties
     */
    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);

        // Reuses the chart's "closes" output property. The literal equals INPUT_SERIES_CLOSES,
        // which EfcogSettings uses as the series key.
        result.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        return result;
    }

    /**
     * Creates output series properties of EFCOG study.
     *
     * @return list of output series properties
     */
    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        // Order must stay efcog then trigger. EFCOG_EFCOG = 0 and EFCOG_TRIGGER = 1 match the
        // indices assigned here from result.size().
        final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(2);

        result.add(new StudySeriesProperty(result.size(),
                STUDY_CODE,
                OUTPUT_SERIES_EFCOG,
                new DrawColor[]{new DrawColor(205, 133, 63)},
                DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));

        result.add(new StudySeriesProperty(result.size(),
                STUDY_CODE,
                OUTPUT_SERIES_TRIGGER,
                new DrawColor[]{new DrawColor(0, 206, 209)},
                DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));

        return result;
    }

    /**
     * Returns the singleton instance.
     *
     * @return the singleton instance
     */
    public static final EfcogProperty getInstance() {
        // The holder idiom creates the instance on first call, and the JVM's class initialization
        // makes that creation happen once even across threads.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Constructor
     */
    private EfcogProperty() {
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
        public static final EfcogProperty INSTANCE;

        /**
         * static initializer
         */
        static {
            INSTANCE = new EfcogProperty();
        }
    }
}
