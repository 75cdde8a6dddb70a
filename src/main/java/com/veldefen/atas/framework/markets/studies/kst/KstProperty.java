/*
 * Declares the KST study to the framework: nine integer input parameters, the chart's closes as
 * the only input series, and two line outputs, KST and signal. A single instance is created lazily
 * through the holder class and shared. Its constructor hands the study code and the three lists
 * built by the static methods to the superclass. Kst looks up its two output series properties by
 * the OUTPUT_SERIES_KST and OUTPUT_SERIES_SIGNAL names.
 */
package com.veldefen.atas.framework.markets.studies.kst;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains properties of Kst.
 */
public class KstProperty extends StudyProperty {

	/**
	 * Read from the KST algorithm object, so the property and the algorithm report the same code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.KST.getCode();

	/**
	 * Parameter names, registered below in the order ROC 1 to 4, MA 1 to 4, then signal; that
	 * order sets each parameter's position index.
	 */
	public static final String INPUT_PARAMETER_ROC_PERIOD1 = "rocPeriod1";

	public static final String INPUT_PARAMETER_ROC_PERIOD2 = "rocPeriod2";

	public static final String INPUT_PARAMETER_ROC_PERIOD3 = "rocPeriod3";

	public static final String INPUT_PARAMETER_ROC_PERIOD4 = "rocPeriod4";

	public static final String INPUT_PARAMETER_MA_PERIOD1 = "maPeriod1";

	public static final String INPUT_PARAMETER_MA_PERIOD2 = "maPeriod2";

	public static final String INPUT_PARAMETER_MA_PERIOD3 = "maPeriod3";

	public static final String INPUT_PARAMETER_MA_PERIOD4 = "maPeriod4";

	public static final String INPUT_PARAMETER_SIGNAL_PERIOD = "signalPeriod";

	/**
	 * Name of the single input series; the property registered for it is the chart's closes
	 * series.
	 */
	public static final String INPUT_SERIES_CLOSES = "closes";

	/**
	 * Output names; Kst uses them to fetch the series properties when it creates its two series.
	 */
	public static final String OUTPUT_SERIES_KST = "kst";

	public static final String OUTPUT_SERIES_SIGNAL = "signal";

	/**
	 * Returns input parameter types.
	 * 
	 * @return input parameters
	 */
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		// The list grows past its initial capacity as the nine parameters are added.
		final List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(
				3);

		// result.size() gives each parameter its position, 0 for this first one up to 8 for the
		// signal period; the ROC periods default to 10, 15, 20 and 30.
		result.add(new StudyParameterProperty<Integer>(result.size(),
				KstProperty.STUDY_CODE, KstProperty.INPUT_PARAMETER_ROC_PERIOD1,
				10, new IntegerRange(1, 999, 1)));

		result.add(new StudyParameterProperty<Integer>(result.size(),
				KstProperty.STUDY_CODE, KstProperty.INPUT_PARAMETER_ROC_PERIOD2,
				15, new IntegerRange(1, 999, 1)));

		result.add(new StudyParameterProperty<Integer>(result.size(),
				KstProperty.STUDY_CODE, KstProperty.INPUT_PARAMETER_ROC_PERIOD3,
				20, new IntegerRange(1, 999, 1)));

		result.add(new StudyParameterProperty<Integer>(result.size(),
				KstProperty.STUDY_CODE, KstProperty.INPUT_PARAMETER_ROC_PERIOD4,
				30, new IntegerRange(1, 999, 1)));

		// The MA periods default to 10, 10, 10 and 15.
		result.add(new StudyParameterProperty<Integer>(result.size(),
				KstProperty.STUDY_CODE, KstProperty.INPUT_PARAMETER_MA_PERIOD1,
				10, new IntegerRange(1, 999, 1)));

		result.add(new StudyParameterProperty<Integer>(result.size(),
				KstProperty.STUDY_CODE, KstProperty.INPUT_PARAMETER_MA_PERIOD2,
				10, new IntegerRange(1, 999, 1)));

		result.add(new StudyParameterProperty<Integer>(result.size(),
				KstProperty.STUDY_CODE, KstProperty.INPUT_PARAMETER_MA_PERIOD3,
				10, new IntegerRange(1, 999, 1)));

		result.add(new StudyParameterProperty<Integer>(result.size(),
				KstProperty.STUDY_CODE, KstProperty.INPUT_PARAMETER_MA_PERIOD4,
				15, new IntegerRange(1, 999, 1)));

		// The signal period defaults to 9; like the others it gets an IntegerRange built from 1,
		// 999 and 1.
		result.add(new StudyParameterProperty<Integer>(result.size(),
				KstProperty.STUDY_CODE,
				KstProperty.INPUT_PARAMETER_SIGNAL_PERIOD, 9, new IntegerRange(
						1, 999, 1)));

		return result;
	}

	/**
	 * Returns input series types.
	 * 
	 * @return input series types
	 */
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(
				1);

		// The input property is the chart's closes output, so the study's input is described by
		// that series.
		result.add(ChartProperty.getInstance().getOutputSeriesProperty(
				"closes"));

		return result;
	}

	/**
	 * Returns output series types.
	 * 
	 * @return output series types
	 */
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(
				2);

		// Position 0 is the KST line and position 1 the signal line, each a solid line in one
		// colour.
		result.add(new StudySeriesProperty(result.size(),
				KstProperty.STUDY_CODE, KstProperty.OUTPUT_SERIES_KST,
				new DrawColor[] { new DrawColor(0, 0, 204) },
				DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		result.add(new StudySeriesProperty(result.size(),
				KstProperty.STUDY_CODE, KstProperty.OUTPUT_SERIES_SIGNAL,
				new DrawColor[] { new DrawColor(255, 102, 0) },
				DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		return result;
	}

	/**
	 * Returns KST property instance (Singleton)
	 * 
	 * @return property instance
	 */
	public static final KstProperty getInstance() {
		return KstProperty.SingletonHolder.INSTANCE;
	}

	/**
	 * Constructor (Singleton Pattern)
	 */
	private KstProperty() {
		// Passes the study code and the three freshly built lists, so the property lists are built
		// once, when the single instance is created.
		super(KstProperty.STUDY_CODE, KstProperty.buildInputParameters(),
				KstProperty.buildInputSeriesProperties(),
				KstProperty.buildOutputSeriesProperties());
	}

	public static class SingletonHolder {
		/**
		 * Created when the holder class is first initialised, which happens on the first
		 * getInstance call.
		 */
		public static final KstProperty INSTANCE = new KstProperty();
	}

}
