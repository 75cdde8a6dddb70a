/*
 * Describes the IFTCC study to the framework: its code, the alpha and period inputs with their
 * defaults and ranges, the closes series it reads, and how its single output line is drawn. One
 * instance is created lazily through a holder class on the first getInstance call, and the private
 * constructor passes the three built lists to StudyProperty. The string constants are the keys
 * that IftccSettings and Iftcc use to look up parameters, the input series and the output series
 * property.
 */
package com.veldefen.atas.framework.markets.studies.iftcc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class IftccProperty extends StudyProperty {

    /**
     * The JVM initializes the holder's static field only when the holder class is first used, and
     * class initialization runs once, so exactly one instance is ever built, and only on demand.
     */
    public static class SingletonHolder {
        public static final IftccProperty INSTANCE = new IftccProperty();
    }

    public static final IftccProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Read from the IFTCC algorithm object, so the property and the algorithm report the same
     * code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.IFTCC.getCode();

    public static final String INPUT_PARAMETER_ALPHA = "alpha";
    public static final String INPUT_PARAMETER_PERIOD = "period";

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_IFTCC = "iftcc";

    /**
     * Builds a fresh list on every call. Each parameter is built in its own block so that the
     * local names can repeat.
     */
    public static List<StudyParameterProperty<?>> buildInputParameters() {
        List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(2);

        {
            // A parameter's position is the list size before it is added, so positions follow
            // insertion order: alpha is 0 and period is 1.
            int position = inputParameters.size();
            String studyCode = STUDY_CODE;
            String parameterCode = INPUT_PARAMETER_ALPHA;
            Double parameterDefaultValue = 0.07D;
            // The range is built from 0.01, 100 and 0.001, and the default of 0.07 lies between
            // the first two.
            DoubleRange parameterRange = new DoubleRange(0.01D, 100D, 0.001D);
            StudyParameterProperty<Double> parameterProperty = new StudyParameterProperty<Double>(position, studyCode, parameterCode, parameterDefaultValue, parameterRange);

            inputParameters.add(parameterProperty);
        }
        {
            int position = inputParameters.size();
            String studyCode = STUDY_CODE;
            String parameterCode = INPUT_PARAMETER_PERIOD;
            Integer parameterDefaultValue = 7;
            // Both of the first two range arguments are the default value 7.
            IntegerRange parameterRange = new IntegerRange(parameterDefaultValue, parameterDefaultValue, 1);
            StudyParameterProperty<Integer> parameterProperty = new StudyParameterProperty<Integer>(position, studyCode, parameterCode, parameterDefaultValue, parameterRange);

            inputParameters.add(parameterProperty);
        }
        return inputParameters;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);

        {
            // Reuses the chart study's own description of its closes output instead of defining a
            // new one.
            StudySeriesProperty seriesProperty = ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES);
            inputSeriesProperties.add(seriesProperty);
        }

        return inputSeriesProperties;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(2);

        {
            int position = outputSeriesProperties.size();
            String studyCode = STUDY_CODE;
            String seriesCode = OUTPUT_SERIES_IFTCC;
            // The single output is drawn as a solid line in RGB 178, 34, 34.
            DrawColor[] drawColors = new DrawColor[] { new DrawColor(178, 34, 34) };
            DrawType drawType = DrawType.DRAW_LINE;
            DrawStyle drawStyle = DrawStyle.STYLE_SOLID;
            StudySeriesProperty seriesProperty = new StudySeriesProperty(position, studyCode, seriesCode, drawColors, drawType, drawStyle);

            outputSeriesProperties.add(seriesProperty);
        }

        return outputSeriesProperties;
    }

    /**
     * Private, so only the holder creates an instance; the three lists are built once, here.
     */
    private IftccProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
}
