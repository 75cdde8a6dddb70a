package com.veldefen.atas.framework.markets.studies.gapo;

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

/**
 * Properties of the Gapo indicator.
 */
public class GapoProperty extends StudyProperty {
	
	// === STATIC ===
	
	/**
	 * Static copy of indicator's code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.GAPO.getCode();
	
	/**
	 * Indicator identifier: "period".
	 */
	public static final String INPUT_PARAMETER_PERIOD = "period";
	
	/**
	 * Indicator identifier: "main".
	 */
	public static final String OUTPUT_SERIES_MAIN = "main";
	
	/**
	 * Indicator identifier: "highs".
	 */
	public static final String INPUT_SERIES_HIGHS = "highs";
	
	/**
	 * Indicator identifier: "lows".
	 */
	public static final String INPUT_SERIES_LOWS = "lows";
	
	
	
	// === STATIC ===
	
	// Static initialization holder pattern. Lazy one instance per ClassLoader guarantee.
    public static class SingletonHolder {
            /**
             * The constructor calls the static builders, which read STUDY_CODE; it is already set
             * because this class is initialized before the holder creates the instance.
             */
            public static final GapoProperty INSTANCE = new GapoProperty();
    }
    
    /**
     * Returns singleton instance of this indicator's properties.
     * 
     * @return static instance of {@link GapoProperty} singleton.
     */
    public static final GapoProperty getInstance() {
            return SingletonHolder.INSTANCE;
    }
    
    
    /**
     * Builds the input parameter properties.
     * 
     * @return the {@link List} of parameter property instances.
     */
    public static List<StudyParameterProperty<?>> buildInputParameters() {
            final List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(1);

            Integer defaultPeriod = 100;
            // The parameter index is the list size, 0 here. The default period is 100. A period of
            // 1 would make the algorithm divide by log(1), which is zero.
            result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, defaultPeriod, new IntegerRange(10, defaultPeriod, 1)));

            return result;
    }
    
    /**
     * Builds the input series properties.
     * 
     * @return the {@link List} of series property instances.
     */
    public static List<StudySeriesProperty> buildInputSeriesProperties() {
            final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(2);

            // Inputs reuse the chart's own output series properties, looked up by these names, so
            // each name has to be one the chart publishes.
            result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
            result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));

            return result;
    }
    
    /**
     * Builds the output series properties.
     * 
     * @return the {@link List} of series property instances.
     */
    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
            final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);

            // Single output at index 0, drawn as a solid line in RGB 255, 222, 173.
            result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(255, 222, 173) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

            return result;
    }
    
    // === CONSTRUCTORS ===
	
    /**
     * Private constructor - used by the singleton holder.
     */
    private GapoProperty() {
            // The three lists are built once here, when the singleton is created.
            super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

}
