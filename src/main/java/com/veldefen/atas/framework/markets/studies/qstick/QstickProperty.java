/*
 * Describes the Qstick study to the framework: its code, one integer period parameter, the opens
 * and closes it reads from the chart and the single line it draws. The lists are built by static
 * methods and handed to the StudyProperty constructor of one shared instance returned by
 * getInstance. QstickSettings reads the period through this instance, and Qstick looks up its
 * output descriptor here by the code main.
 */
package com.veldefen.atas.framework.markets.studies.qstick;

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

public class QstickProperty extends StudyProperty {

    public static final String STUDY_CODE = IndicatorAlgo.QSTICK.getCode();

    /**
     * Key of the period parameter in the settings' parameter map.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";

    /**
     * Keys of the source series in the settings' input map; they are also the names looked up in
     * ChartProperty.
     */
    public static final String INPUT_SERIES_OPENS = "opens";
    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_MAIN = "main";

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(1);
        // Period parameter with default 8 and an IntegerRange built from 3, 100 and 1; the first
        // argument is the list size before adding, which is 0 here.
        StudyParameterProperty<Integer> studyParameterProperty = new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 8, new IntegerRange(3, 100, 1));
        inputParameters.add(studyParameterProperty);
        return inputParameters;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(2);
        // Series descriptors are taken from ChartProperty by name rather than created here.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_OPENS));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return inputSeriesProperties;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
        // Single output drawn as a solid line with one DrawColor.
        StudySeriesProperty studySeriesProperty = new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(70, 130, 180) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID);
        outputSeriesProperties.add(studySeriesProperty);
        return outputSeriesProperties;
    }

    public static final QstickProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder class: the JVM initializes INSTANCE when getInstance first touches it, giving lazy,
     * thread-safe creation.
     */
    public static class SingletonHolder {

        public static final QstickProperty INSTANCE = new QstickProperty();
    }

    private QstickProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
}
