/*
 * Describes the PVT study to the framework: its code, that it takes no parameters, the two chart
 * series it reads and the one line it draws. The describing lists are built by static methods and
 * passed to the StudyProperty constructor of a single shared instance, which getInstance returns.
 * The input series descriptors are not created here but borrowed from ChartProperty, looked up by
 * the names closes and volumes.
 */
package com.veldefen.atas.framework.markets.studies.pvt;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class PvtProperty extends StudyProperty {

    public static final String STUDY_CODE = IndicatorAlgo.PVT.getCode();

    /**
     * Keys under which PvtSettings stores the source series in its input map.
     */
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_SERIES_VOLUMES = "volumes";

    /**
     * Code of the single output series; Pvt uses it to look up the descriptor for main.
     */
    public static final String OUTPUT_SERIES_MAIN = "main";

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        // Empty list, since PVT has no tunable parameters.
        return new ArrayList<StudyParameterProperty<?>>(0);
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(2);
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_VOLUMES));
        return inputSeriesProperties;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
        // The first argument is the list's size before the add, which is 0 for this single output.
        StudySeriesProperty studySeriesProperty = new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(0, 153, 51) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID);
        outputSeriesProperties.add(studySeriesProperty);
        return outputSeriesProperties;
    }

    public static final PvtProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder class: the JVM creates INSTANCE when getInstance first touches this class, which
     * gives lazy, thread-safe initialization.
     */
    public static class SingletonHolder {

        public static final PvtProperty INSTANCE = new PvtProperty();
    }

    private PvtProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
}
