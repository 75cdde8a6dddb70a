/*
 * Carries one SCCI configuration: the period and the high, low and close series, all checked when
 * the object is built. Values arrive either as plain arguments or as maps keyed by the
 * ScciProperty constants; the argument form builds those maps and passes them to the map
 * constructor. getInputParameters and getInputSeries rebuild fresh maps from the fields on each
 * call, so callers never get back the maps first passed in.
 */
package com.veldefen.atas.framework.markets.studies.scci;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class ScciSettings extends StudyDataSettings {
	public static final Map<String, Object> buildInputParameters(final int period) {
		final Map<String, Object> ret = new HashMap<String, Object>();

		// The int is autoboxed to Integer, the type the map constructor later asks for.
		ret.put(ScciProperty.INPUT_PARAMETER_PERIOD, period);

		return ret;
	}
	
	public static final Map<String, Series> buildInputSeries(final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
		final Map<String, Series> ret = new HashMap<String, Series>();

		ret.put(ScciProperty.INPUT_SERIES_HIGHS, sourceHighs);
		ret.put(ScciProperty.INPUT_SERIES_LOWS, sourceLows);
		ret.put(ScciProperty.INPUT_SERIES_CLOSES, sourceCloses);

		return ret;
	}
	
	public static final ScciSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new ScciSettings(inputParameters, inputSeries);
	}
	
	public final int period;
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;
	
	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(period);
	}
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses);
	}
	
	@Override
	public final int getPeriod() {
		return this.period;
	}
	public final Series getSourceCloses() {
		return this.sourceCloses;
	}
	public final Series getSourceHighs() {
		return this.sourceHighs;
	}
	public final Series getSourceLows() {
		return this.sourceLows;
	}

	
	public ScciSettings(int period, Series highs, Series lows, Series closes) {
		this(buildInputParameters(period), buildInputSeries(highs, lows, closes));
	}
	/**
	 * The checks run in the order period, highs, lows, closes. The first missing value throws
	 * IllegalArgumentException naming its key and the study code, so a partly filled map never
	 * produces an object.
	 */
	public ScciSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		super(ScciProperty.getInstance(), inputParameters, inputSeries);
		
		Integer ptmp;

		ptmp = ScciProperty.getInstance().getParameterValue(ScciProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (ptmp == null) {
			throw new IllegalArgumentException("No value for paramer: " + ScciProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + 
					ScciProperty.getInstance().getStudyCode());
		}
		else {
			// Unboxing is safe here because the null case has already thrown.
			this.period = ptmp;
		}
		// A key present with a null value is rejected the same way as an absent key, since Map.get
		// returns null for both.
		this.sourceHighs = inputSeries.get(ScciProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + ScciProperty.INPUT_SERIES_HIGHS + " specified for study: " + 
					ScciProperty.getInstance().getStudyCode());
		}
		this.sourceLows = inputSeries.get(ScciProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: " + ScciProperty.INPUT_SERIES_LOWS + " specified for study: " +
					ScciProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = inputSeries.get(ScciProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + ScciProperty.INPUT_SERIES_CLOSES + " specified for study: " +
					ScciProperty.getInstance().getStudyCode());
		}
	}
}
