/*
 * Describes the ALF study to the framework: one integer period parameter, the close series as its
 * only input, and one drawn output line. The private constructor passes the builder lists to
 * StudyProperty once, and the holder class creates that single instance on first access.
 * AlfSettings and Alf find parameters, series and the output property by the string constants.
 */
package com.veldefen.atas.framework.markets.studies.alf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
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

public class AlfProperty extends StudyProperty {
   
    /****************************************************************
     * CONSTANTS:                                                   *
     ***************************************************************/

    public final static String STUDY_CODE = IndicatorAlgo.ALF.getCode();

    /**
     * Key that AlfSettings uses to store and read the period.
     */
    public final static String INPUT_PARAMETER_PERIOD = "period";

    /**
     * Code of the close series among ChartProperty's outputs; AlfSettings also uses it as the
     * input series key.
     */
    public final static String INPUT_SERIES_CLOSES = "closes";

    /**
     * Alf fetches its output series property by this code.
     */
    public final static String OUTPUT_SERIES_MAIN = "main";

    /****************************************************************
     * STATIC BUILDER METHODS:                                      *
     ***************************************************************/

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> retval = new ArrayList<>(1);
        // Index 0, taken from the list size, with default 14 and narrower IntegerRange arguments
        // than the ADXR parameters.
        retval.add(new StudyParameterProperty<Integer>(retval.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf("14"), new IntegerRange(Integer.valueOf(1), Integer.valueOf(100), Integer.valueOf(1))));
        return retval;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> retval = new ArrayList<>(1);
        // Reuses the chart's close series property rather than defining a new one.
        retval.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return retval;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> retval = new ArrayList<>(1);
        // Index 0, a solid line whose color is built from three components rather than taken from
        // a predefined DrawColor constant.
        retval.add(new StudySeriesProperty(retval.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{new DrawColor(220, 20, 60)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return retval;
    }

    /****************************************************************
     * STATIC SINGLETON METHODS                                     *
     ***************************************************************/
    // Initialization-on-demand holder:
    public static class SingletonHolder {

        /**
         * Created once, on the first initialization of SingletonHolder.
         */
        public static final AlfProperty INSTANCE = new AlfProperty();
    }
    
    public static final AlfProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /****************************************************************
     * CONSTRUCTOR                                                  *
     ***************************************************************/

    private AlfProperty() {
        // The constructor is private, so the holder's INSTANCE is the only AlfProperty.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }
}
