/*
 * Describes the SSC study to the framework: its code, two integer parameters (period and factor),
 * the three chart series it reads and the four line series it draws. A single instance is created
 * lazily through SingletonHolder and passes these lists to StudyProperty. Ssc and SscSettings look
 * up parameter keys and output series properties through this instance, so the constant names here
 * must match the keys those classes use.
 */
package com.veldefen.atas.framework.markets.studies.ssc;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class SscProperty extends StudyProperty {

    public static final String STUDY_CODE = "SSC";

    /**
     * These are the keys that SscSettings uses in its parameter map.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_PARAMETER_FACTOR = "factor";

    /**
     * These are the keys that SscSettings uses in its series map.
     */
    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";
    public static final String INPUT_SERIES_CLOSES = "closes";

    /**
     * Output codes; Ssc fetches its series properties with these codes and registers its series
     * under them.
     */
    public static final String OUTPUT_SERIES_HIGH = "high";
    public static final String OUTPUT_SERIES_MIDDLER = "middler";
    public static final String OUTPUT_SERIES_LOW = "low";
    public static final String OUTPUT_SERIES_SCALPER = "scalper";

    public final static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> params = new ArrayList<StudyParameterProperty<?>>(2);
        // Reading params.size() before each add gives each parameter its list position as its
        // index: 0 for period and 1 for factor. Reordering the adds therefore changes the indices.
        // Period is given 20, and factor below is given 15, ahead of an IntegerRange built from
        // 10, 1000 and 1.
        params.add(new StudyParameterProperty<Integer>(params.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD,
                Integer.valueOf(20), new IntegerRange(
                        Integer.valueOf(10),
                        Integer.valueOf(1000),
                        Integer.valueOf(1))));
        params.add(new StudyParameterProperty<Integer>(params.size(), STUDY_CODE, INPUT_PARAMETER_FACTOR,
                Integer.valueOf(15), new IntegerRange(
                        Integer.valueOf(10),
                        Integer.valueOf(1000),
                        Integer.valueOf(1))));
        return params;
    }

    /**
     * The input series reuse the chart study's own "highs", "lows" and "closes" output properties.
     * These literals equal the INPUT_SERIES_ constants above.
     */
    public final static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> series = new ArrayList<StudySeriesProperty>(3);
        series.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
        series.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
        series.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        return series;
    }

    public final static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> series = new ArrayList<StudySeriesProperty>(4);
        // The same size-as-index scheme applies here: high 0, middler 1, low 2 and scalper 3. Each
        // is a solid line with a single DrawColor.
        series.add(new StudySeriesProperty(series.size(), STUDY_CODE, OUTPUT_SERIES_HIGH, new DrawColor[] { new DrawColor(
                165, 42, 42) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        series.add(new StudySeriesProperty(series.size(), STUDY_CODE, OUTPUT_SERIES_MIDDLER, new DrawColor[] { new DrawColor(
                178, 34, 34) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        series.add(new StudySeriesProperty(series.size(), STUDY_CODE, OUTPUT_SERIES_LOW, new DrawColor[] { new DrawColor(
                184, 134, 11) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        series.add(new StudySeriesProperty(series.size(), STUDY_CODE, OUTPUT_SERIES_SCALPER, new DrawColor[] { new DrawColor(
                186, 85, 211) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return series;
    }

    /**
     * Holder idiom: INSTANCE is created when the JVM first initialises this nested class, which
     * happens on the first call to getInstance.
     */
    public static class SingletonHolder {
        public final static SscProperty INSTANCE = new SscProperty();
    }

    public final static SscProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SscProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }

}
