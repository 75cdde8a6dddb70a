/*
 * Describes the ETB study to the framework: its two input parameters with their defaults and
 * bounds, the closes input taken from the chart, and its two drawn output series. A single
 * instance is built lazily through a holder class. Its constructor passes the three lists to
 * StudyProperty under the code taken from IndicatorAlgo.ETB.
 */
package com.veldefen.atas.framework.markets.studies.etb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class EtbProperty extends StudyProperty {
    /**
     * These keys are shared with the EtbSettings maps and with Etb's output lookups, so all of
     * those uses must keep the same strings.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_PARAMETER_SF = "sf";
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String OUTPUT_SERIES_ETB_UP = "etbUp";
    public static final String OUTPUT_SERIES_ETB_DOWN = "etbDown";

    public static final String STUDY_CODE = IndicatorAlgo.ETB.getCode();

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        // Each entry's index is result.size() at the moment it is added, so the order of the adds
        // makes period index 0 and sf index 1.
        List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(2);

        // Period defaults to 20 with IntegerRange(1, 1000, 1) as its bounds; sf defaults to 2.5
        // with DoubleRange(0.01, 100.0, 0.001).
        result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 20, new IntegerRange(1, 1000, 1)));
        result.add(new StudyParameterProperty<Double>(result.size(), STUDY_CODE, INPUT_PARAMETER_SF, 2.5, new DoubleRange(0.01, 100.0, 0.001)));

        return result;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);

        // Reuses the chart's own closes output property, so this input lines up with the chart's
        // close series.
        result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

        return result;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(2);

        result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_ETB_UP, new DrawColor[]{DrawColor.DEFAULT_RED}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        // The up band uses the default red and the down band a color built from 0, 153, 51. Both
        // are drawn as solid lines, up at index 0 and down at index 1.
        result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_ETB_DOWN, new DrawColor[]{new DrawColor(0, 153, 51)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return result;
    }

    public static final EtbProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private EtbProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }

    /**
     * Holder idiom: INSTANCE is created once, when SingletonHolder is first initialized, under the
     * JVM's class-initialization lock, so getInstance needs no explicit synchronization.
     */
    public static class SingletonHolder {
        public static final EtbProperty INSTANCE = new EtbProperty();
    }
}
