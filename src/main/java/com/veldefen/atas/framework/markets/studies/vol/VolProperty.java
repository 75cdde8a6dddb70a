/*
 * Describes the volume study: its code comes from the VOL algorithm, it has no input parameters,
 * it takes one input series from the chart's volumes output, and it has one output series drawn as
 * bars. The single VolProperty is created lazily through SingletonHolder and is passed to every
 * VolSettings.
 */
package com.veldefen.atas.framework.markets.studies.vol;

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

public class VolProperty extends StudyProperty {

    public static final String STUDY_CODE = IndicatorAlgo.VOL.getCode();

    public static final String INPUT_SERIES_VOLUMES = "volumes";

    /**
     * Input and output share the name "volumes". The input key selects the chart's series, while
     * the output key names this study's own series.
     */
    public static final String OUTPUT_SERIES_VOLUMES = "volumes";

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        return new ArrayList<>(0);
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeries = new ArrayList<>(1);
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_VOLUMES));
        return inputSeries;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {

        final List<StudySeriesProperty> outputSeries = new ArrayList<>(1);

        // The list size, 0 here, becomes the series index. The output draws solid bars in the
        // default red.
        outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_VOLUMES,
            new DrawColor[]{DrawColor.DEFAULT_RED}, DrawType.DRAW_BAR, DrawStyle.STYLE_SOLID));

        return outputSeries;

    }

    public static final VolProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private VolProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

    /**
     * The JVM initializes the holder class only on first access to INSTANCE, so the property is
     * built once.
     */
    public static class SingletonHolder {
        public static final VolProperty INSTANCE = new VolProperty();
    }

}
