/*
 * Describes the Coppock curve study once: three integer parameters, the chart's closes series as
 * input, and one line output series named main. The parameters are the short and long
 * rate-of-change periods and the moving-average period. The builders run when the singleton is
 * created, and their lists go to the StudyProperty constructor. CoppockCurveSettings reads its
 * three parameters through this instance using the name constants below.
 */
package com.veldefen.atas.framework.markets.studies.coppockcurve;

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

public class CoppockCurveProperty extends StudyProperty {

    /**
     * The holder class builds the singleton on first access, once STUDY_CODE and the outer class's
     * other static fields are set.
     */
    public static class SingletonHolder {

        public static final CoppockCurveProperty INSTANCE = new CoppockCurveProperty();
    }

    public static final CoppockCurveProperty getInstance() {

        return SingletonHolder.INSTANCE;
    }

    public static final String INPUT_PARAMETER_MA_PERIOD = "maPeriod";

    public static final String INPUT_PARAMETER_ROC_LONG_PERIOD = "rocLongPeriod";

    public static final String INPUT_PARAMETER_ROC_SHORT_PERIOD = "rocShortPeriod";

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_MAIN = "main";

    /**
     * Taken from the COP algorithm, so the property and the algorithm share one code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.COP.getCode();

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParameterProperties = new ArrayList<StudyParameterProperty<?>>(3);

        // Each parameter's position is the list size when it is added, so the short, long and MA
        // periods get 0, 1 and 2, and reordering these calls changes those positions. This one
        // defaults to 11.
        inputParameterProperties.add(new StudyParameterProperty<Integer>(inputParameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_ROC_SHORT_PERIOD,
            Integer.valueOf(11), new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));

        // Defaults to 14, with the same IntegerRange of 10, 100 and 1 as the other two parameters.
        inputParameterProperties.add(new StudyParameterProperty<Integer>(inputParameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_ROC_LONG_PERIOD,
            Integer.valueOf(14), new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));

        // Defaults to 10, which equals the first bound of its IntegerRange.
        inputParameterProperties.add(new StudyParameterProperty<Integer>(inputParameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_MA_PERIOD,
            Integer.valueOf(10), new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));

        return inputParameterProperties;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);

        // Reuses the chart's closes output property as the input series description.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

        return inputSeriesProperties;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);

        // The single output gets position 0, one DrawColor, a line draw type and a solid style.
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, CoppockCurveProperty.OUTPUT_SERIES_MAIN,
            new DrawColor[] { new DrawColor(173, 234, 234) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeriesProperties;
    }

    private CoppockCurveProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
}
