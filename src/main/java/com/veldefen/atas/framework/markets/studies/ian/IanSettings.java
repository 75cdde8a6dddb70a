/*
 * Holds the validated inputs for the IAN study: three integer smoothing values and a closes
 * series. Both constructors end in the map-based one. It hands the maps to StudyDataSettings, then
 * reads each value, throws IllegalArgumentException for the first one missing, and stores each in
 * a final field. The getters and map builders work from these fields, so later changes to the
 * caller's maps do not alter the stored values.
 */
package com.veldefen.atas.framework.markets.studies.ian;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class IanSettings extends StudyDataSettings {
	
	public final int sf1;
	public final int sf2;
	public final int sf3;
	public final Series sourceCloses;
	
	public IanSettings(final int sf1, final int sf2, final int sf3, final Series sourceCloses) {
		// Builds both maps first, so the short constructor goes through the same checks.
		this(buildInputParameters(sf1, sf2, sf3), buildInputSeries(sourceCloses));
	}
	
	public IanSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		super(IanProperty.getInstance(), inputParameters, inputSeries);
		
		// The checks run in the order sf1, sf2, sf3, then the series, so the exception names the
		// first input that is missing.
		final Integer sf1 = IanProperty.getInstance().getParameterValue(IanProperty.INPUT_PARAMETER_SF1, inputParameters, Integer.class);
		if (sf1 == null) {
			throw new IllegalArgumentException("No value for paramer: " + IanProperty.INPUT_PARAMETER_SF1 + " specified for study: " + IanProperty.getInstance().getStudyCode());
		}
		else {
			this.sf1 = sf1.intValue();
		}
		
		final Integer sf2 = IanProperty.getInstance().getParameterValue(IanProperty.INPUT_PARAMETER_SF2, inputParameters, Integer.class);
		if (sf2 == null) {
			throw new IllegalArgumentException("No value for paramer: " + IanProperty.INPUT_PARAMETER_SF2 + " specified for study: " + IanProperty.getInstance().getStudyCode());
		}
		else {
			this.sf2 = sf2.intValue();
		}
		
		final Integer sf3 = IanProperty.getInstance().getParameterValue(IanProperty.INPUT_PARAMETER_SF3, inputParameters, Integer.class);
		if (sf3 == null) {
			throw new IllegalArgumentException("No value for paramer: " + IanProperty.INPUT_PARAMETER_SF3 + " specified for study: " + IanProperty.getInstance().getStudyCode());
		}
		else {
			this.sf3 = sf3.intValue();
		}
		
		// A missing or null "closes" entry throws, but only after all three parameters have been
		// read.
		this.sourceCloses = inputSeries.get(IanProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + IanProperty.INPUT_SERIES_CLOSES + " specified for study: " + IanProperty.getInstance().getStudyCode());
		}
	}
	
	public static final Map<String, Object> buildInputParameters(final int sf1, final int sf2, final int sf3) {
  		final Map<String, Object> inputParameters = new HashMap<String, Object>();
  		// The values are autoboxed to Integer, the type the constructor reads back.
  		inputParameters.put(IanProperty.INPUT_PARAMETER_SF1, sf1);
  		inputParameters.put(IanProperty.INPUT_PARAMETER_SF2, sf2);
  		inputParameters.put(IanProperty.INPUT_PARAMETER_SF3, sf3);
  		return inputParameters;
  	}
  		
  	public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(IanProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return inputSeries;
  	}
  		
	public static final IanSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new IanSettings(inputParameters, inputSeries);
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a new map on each call, built from the fields.
		return buildInputParameters(this.sf1, this.sf2, this.sf3);
	}
	
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}
	
	public final int getSf1() {
		return this.sf1;
	}
	
	public final int getSf2() {
		return this.sf2;
	}
	
	public final int getSf3() {
		return this.sf3;
	}
	
	public final Series getSourceCloses() {
		return this.sourceCloses;
	}
	
	@Override
	public int getSourceMinimumPoints() {
		// With 4, 17, 21 this is max(4, 17) + 21 - 1 = 37 closes, the count at which the signal
		// line and histogram can start.
		return IndicatorAlgo.IAN.getSourceMinimumPoints(this.sf1, this.sf2, this.sf3);
	}
}
