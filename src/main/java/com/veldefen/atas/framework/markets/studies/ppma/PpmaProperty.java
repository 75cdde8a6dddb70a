/*
 * Describes the PPMA study to the framework: its code from IndicatorAlgo.PPMA, one integer period
 * parameter, three input series and one drawn output series. The static builders make these lists,
 * and they are passed to the StudyProperty constructor when the holder creates the single
 * instance. The settings and study classes read the same key constants to look values up.
 */
package com.veldefen.atas.framework.markets.studies.ppma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;

import java.util.ArrayList;
import java.util.List;

public class PpmaProperty extends StudyProperty {

	public static final String STUDY_CODE = IndicatorAlgo.PPMA.getCode();
	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * Holder class idiom: INSTANCE is created when getInstance first touches this class, and class
	 * initialisation runs that creation once.
	 */
	public static class SingletonHolder {
		public final static PpmaProperty INSTANCE = new PpmaProperty();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(1);

		// The list position (0 here) is passed as the parameter's index; period defaults to 10 and
		// is bounded by an IntegerRange from 1 to 9999.
		inputParameters.add(new StudyParameterProperty(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD,
				10, new IntegerRange(1, 9999, 1)));
		
        return inputParameters;
    }

	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(3);
		// Input series properties are reused from the chart study's output series of the same
		// names, in the order closes, highs, lows.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
		return inputSeriesProperties;
	}
	
    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> returnValueToOuputSeries = new ArrayList<StudySeriesProperty>(1);

        // The main output is drawn as a solid line in a single DrawColor built from 0, 153, 51.
        returnValueToOuputSeries.add(new StudySeriesProperty(returnValueToOuputSeries.size(), STUDY_CODE, OUTPUT_SERIES_MAIN,
    			new DrawColor[] {new DrawColor(0, 153, 51)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return returnValueToOuputSeries;
    }

    public final static PpmaProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

	private PpmaProperty() {
		super(STUDY_CODE, buildInputParameters(),
				buildInputSeriesProperties(),
				buildOutputSeriesProperties(), true);
	}
}
