/*
 * Describes the EfRsi study to the framework: its code, one integer period parameter, a single
 * input series reused from the chart's closes output, and two line outputs, efrsi and trigger. A
 * single instance is created lazily through a holder class. The holder's field is set only on the
 * first getInstance call, after this class's static fields such as STUDY_CODE already exist.
 */
package com.veldefen.atas.framework.markets.studies.efrsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;

import java.util.ArrayList;
import java.util.List;

public class EfRsiProperty extends StudyProperty {

    public static final String STUDY_CODE = IndicatorAlgo.EFRSI.getCode();

    public static class SingletonHolder {
        public static final EfRsiProperty INSTANCE = new EfRsiProperty();
    }

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> result = new ArrayList<>(1);
        // Period defaults to 14 and carries an IntegerRange built from 10, 100 and 1.
        // result.size() gives the parameter index 0.
        result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(14), new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
        return result;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> result = new ArrayList<>(1);
        // The input description is the chart property's output named closes, not a new
        // description.
        result.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        return result;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> result = new ArrayList<>(2);
        // efrsi gets index 0 and trigger gets index 1, both taken from result.size() before each
        // add. Both draw as solid lines in fixed RGB colours.
        result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_EFRSI, new DrawColor[] { new DrawColor(218, 112, 214) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_TRIGGER, new DrawColor[] { new DrawColor(218, 165, 32) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return result;
    }

    public static final EfRsiProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * EfRsiSettings uses these names as the keys of its input maps, and the algorithm's callers
     * look outputs up by the output codes.
     */
    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String INPUT_PARAMETER_PERIOD = "period";

    public static final String OUTPUT_SERIES_EFRSI = "efrsi";
    public static final String OUTPUT_SERIES_TRIGGER = "trigger";

    private EfRsiProperty() {
        // The holder runs this constructor only once, so the parameter and series lists are built
        // a single time.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

}
