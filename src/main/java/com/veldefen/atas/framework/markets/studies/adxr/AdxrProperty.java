/*
 * Describes the ADXR study to the framework: its code, two integer parameters, the three price
 * series it reads and the single line it draws. The builder lists are made once, when the private
 * constructor hands them to StudyProperty. The holder class creates that one instance on first
 * access. AdxrSettings and Adxr use the string constants as keys to find parameters, input series
 * and the output property.
 */
package com.veldefen.atas.framework.markets.studies.adxr;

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

public class AdxrProperty extends StudyProperty {
   
    /****************************************************************
     * CONSTANTS:                                                   *
     ***************************************************************/

    public final static String STUDY_CODE = IndicatorAlgo.ADXR.getCode();

    /**
     * Keys of the parameter map; AdxrSettings writes and reads values under exactly these strings.
     */
    public final static String INPUT_PARAMETER_PERIOD = "period";
    public final static String INPUT_PARAMETER_PERIOD_SMTH = "smthPeriod";

    /**
     * Input series properties are fetched from ChartProperty under these codes, so the codes must
     * match that study's output names.
     */
    public final static String INPUT_SERIES_CLOSES = "closes";
    public final static String INPUT_SERIES_HIGHS = "highs";
    public final static String INPUT_SERIES_LOWS = "lows";

    /**
     * Adxr fetches its output series property by this code.
     */
    public final static String OUTPUT_SERIES_MAIN = "main";

    /****************************************************************
     * STATIC BUILDER METHODS:                                      *
     ***************************************************************/

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        // Each parameter's index is the list size when it is added: 0 for period and 1 for
        // smthPeriod. Reordering the adds therefore changes the indices. Both parameters default
        // to 14 and share the same IntegerRange arguments.
        final List<StudyParameterProperty<?>> retval = new ArrayList<>(2);
        retval.add(new StudyParameterProperty<Integer>(retval.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf("14"), new IntegerRange(Integer.valueOf(1), Integer.valueOf(1003), Integer.valueOf(1))));
        retval.add(new StudyParameterProperty<Integer>(retval.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD_SMTH, Integer.valueOf("14"), new IntegerRange(Integer.valueOf(1), Integer.valueOf(1003), Integer.valueOf(1))));
        return retval;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> retval = new ArrayList<>(3);
        // The order here is highs, lows, closes, which differs from the closes, highs, lows order
        // of AdxrSettings' builder; the settings look series up by key, not position.
        retval.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
        retval.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
        retval.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return retval;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> retval = new ArrayList<>(1);
        // One output at index 0, drawn as a solid line in the default red.
        retval.add(new StudySeriesProperty(retval.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{DrawColor.DEFAULT_RED}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return retval;
    }

    /****************************************************************
     * STATIC SINGLETON METHODS                                     *
     ***************************************************************/
    // Initialization-on-demand holder:
    public static class SingletonHolder {

        /**
         * Created when SingletonHolder is first initialized. A class is initialized only once, so
         * only one instance comes from here.
         */
        public static final AdxrProperty INSTANCE = new AdxrProperty();
    }
    
    public static final AdxrProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /****************************************************************
     * CONSTRUCTOR                                                  *
     ***************************************************************/

    private AdxrProperty() {
        // The constructor is private, so the holder's INSTANCE is the only AdxrProperty, and the
        // builder lists are produced once, here.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), 100.0);
    }
}
