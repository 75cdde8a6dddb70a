/*
 * Describes the Donchian study to the framework: its code, its three integer input parameters with
 * defaults and allowed ranges, the chart series it reads and the three line series it writes. A
 * single shared instance is built on the first getInstance call through the nested holder class,
 * and its constructor passes the lists from the three static builders to the base class.
 * DonChSettings reads parameter values through this instance, and DonCh looks up its output series
 * properties here by the OUTPUT_SERIES keys.
 */
package com.veldefen.atas.framework.markets.studies.donch;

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

public class DonChProperty extends StudyProperty {

    /**
     * The JVM initializes this holder only when INSTANCE is first read, so construction waits
     * until getInstance is called and happens once.
     */
    public static class SingletonHolder {

        public static final DonChProperty INSTANCE = new DonChProperty();
    }

    public static final DonChProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Taken from the algorithm registry so the study code here matches the one IndicatorAlgo.DONCH
     * reports.
     */
    public static final String STUDY_CODE = IndicatorAlgo.DONCH.getCode();;

    // Input series - the parameter keys that the study series are refered by
    public static final String INPUT_SERIES_OPENS = "opens";
    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";

    // Input parameters - the parameter keys that the study parameters are referred by
    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_PARAMETER_EXTREME = "extreme";
    public static final String INPUT_PARAMETER_MARGIN = "margin";

    // Output series - the series keys that the output series will be referred by
    public static final String OUTPUT_SERIES_UPPER = "upper";
    public static final String OUTPUT_SERIES_MIDDLE = "middle";
    public static final String OUTPUT_SERIES_LOWER = "lower";

    /**
     * Each parameter's index is the list size at the moment of adding, so period, extreme and
     * margin get 0, 1 and 2. Period defaults to 14 within 1 to 100, extreme to 1 within 1 to 100,
     * and margin to 0 within -10 to 100, all in steps of 1.
     */
    public static List<StudyParameterProperty<?>> buildInputParameters() {
        List<StudyParameterProperty<?>> list = new ArrayList<StudyParameterProperty<?>>(3);

        list.add(new StudyParameterProperty<Integer>(list.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(14),
                new IntegerRange(Integer.valueOf(1), Integer.valueOf(100), Integer.valueOf(1))));
        list.add(new StudyParameterProperty<Integer>(list.size(), STUDY_CODE, INPUT_PARAMETER_EXTREME, Integer.valueOf(1),
                new IntegerRange(Integer.valueOf(1), Integer.valueOf(100), Integer.valueOf(1))));
        list.add(new StudyParameterProperty<Integer>(list.size(), STUDY_CODE, INPUT_PARAMETER_MARGIN, Integer.valueOf(0),
                new IntegerRange(Integer.valueOf(-10), Integer.valueOf(100), Integer.valueOf(1))));
        return list;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(3);

        // Inputs reuse the chart's own output series properties, looked up by literal codes equal
        // to the INPUT_SERIES constants.
        list.add(ChartProperty.getInstance().getOutputSeriesProperty("opens"));
        list.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
        list.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));

        return list;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(3);

        // Each output is drawn as a solid line in one colour, in upper, middle, lower order at
        // indexes 0 to 2.
        list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_UPPER,
                new DrawColor[]{new DrawColor(30, 144, 255)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_MIDDLE,
                new DrawColor[]{new DrawColor(32, 178, 170)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_LOWER,
                new DrawColor[]{new DrawColor(34, 139, 34)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return list;
    }

    private DonChProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }

}
