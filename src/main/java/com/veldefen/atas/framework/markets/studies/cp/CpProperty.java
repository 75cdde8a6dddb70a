/*
 * Describes the cycle period study to the framework: its code, the single alpha parameter, the
 * closes input taken from the chart and the one line it draws. One lazily created instance is
 * shared through the holder class. Cp and CpSettings use its string constants as map keys and
 * series codes.
 */
package com.veldefen.atas.framework.markets.studies.cp;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class CpProperty extends StudyProperty {

    public static class SingletonHolder {
        /**
         * The nested holder defers construction until INSTANCE is first read, normally through
         * getInstance; the constructor needs STUDY_CODE and the three builders.
         */
        public static final CpProperty INSTANCE = new CpProperty();
    }

    public static final String STUDY_CODE = IndicatorAlgo.CP.getCode();

    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_PARAMETER_ALPHA = "alpha";
    public static final String OUTPUT_SERIES_MAIN = "main";

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> list = new ArrayList<StudyParameterProperty<?>>(2);

        // list.size() gives the parameter's index, 0 here. Alpha defaults to 0.07, which sets the
        // filter coefficients in CpAlgo.
        list.add(new StudyParameterProperty<Double>(list.size(),
                STUDY_CODE,
                INPUT_PARAMETER_ALPHA,
                0.07,
                new DoubleRange(0.01, 100.0, 0.001)
        ));

        return list;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(1);

        // Reuses the chart's own closes output property, so the input is described exactly like
        // the chart series it is bound to.
        list.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

        return list;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(1);

        list.add(new StudySeriesProperty(list.size(),
                STUDY_CODE,
                OUTPUT_SERIES_MAIN,
                new DrawColor[]{new DrawColor(65, 105, 225)},
                DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));

        return list;
    }

    public static final CpProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private CpProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
}
