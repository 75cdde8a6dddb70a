/*
 * Describes the EVWMA study to the framework: one integer period parameter, closes and volumes
 * inputs taken from the chart's output series, and one drawn output line. The instance is built
 * lazily through a holder class, and its constructor passes these lists to StudyProperty under the
 * code of IndicatorAlgo.EVWMA.
 */
package com.veldefen.atas.framework.markets.studies.evwma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;

import java.util.ArrayList;
import java.util.List;

public class EvwmaProperty extends StudyProperty {
    /**
     * These keys are used in the EvwmaSettings maps and by Evwma when it fetches its output
     * property, so they must stay the same as in those uses.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_SERIES_VOLUMES = "volumes";
    public static final String OUTPUT_SERIES_MAIN = "main";

    public static final String STUDY_CODE = IndicatorAlgo.EVWMA.getCode();

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        // Indexes come from result.size(), so an entry's position in the list sets its index.
        List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(1);

        // Period defaults to 10 with IntegerRange(1, 999, 1) as its bounds.
        result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 10, new IntegerRange(1, 999, 1)));

        return result;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(2);

        // Both inputs reuse the chart's output properties under the same codes, closes first and
        // volumes second.
        result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_VOLUMES));

        return result;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);

        // Drawn as a solid line in the color built from 0, 153, 51.
        result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{new DrawColor(0, 153, 51)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return result;
    }

    public static final EvwmaProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private EvwmaProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }

    /**
     * Holder idiom: INSTANCE is created once, when SingletonHolder is first initialized, under the
     * JVM's class-initialization lock.
     */
    public static class SingletonHolder {
        public static final EvwmaProperty INSTANCE = new EvwmaProperty();
    }
}
