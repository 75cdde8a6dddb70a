/*
 * Holds the checked inputs for the Renko study: one numeric pip size and four source series stored
 * under "highs", "lows", "closes" and "volumes". Both constructors end in the map constructor. It
 * reads each value out of the maps and throws IllegalArgumentException on the first one that is
 * missing, so a built instance has all four series set. getInputParameters and getInputSeries
 * build new maps from the fields through the same static builders, which keeps the key strings for
 * writing in one place.
 */
package com.veldefen.atas.framework.markets.studies.renko;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class RenkoSettings extends StudyDataSettings {
	
	/**
	 * Not final because setPipSize can change it after construction; getInputParameters reads the
	 * current value, so a later set shows up in the rebuilt parameter map.
	 */
	public double pipSize;

	public final Series					sourceHighs;
	public final Series					sourceLows;
	public final Series					sourceCloses;
	public final Series					sourceVolumes;
	
	public RenkoSettings(final double pipSize, final Series highs, final Series lows, final Series closes, final Series volumes) {
		// Packs the arguments into maps and passes them to the map constructor, so this route gets
		// the same checks; a null series argument is stored in the map and then rejected there.
		this(buildInputParameters(pipSize), buildInputSeries(highs, lows, closes, volumes));
	}
	
	public RenkoSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		super(RenkoProperty.getInstance(), inputParameters, inputSeries);
		// The pip size is checked before any series, so a call that lacks both the pip size and a
		// series reports only the pip size.
		final Double pipSizeParameter = RenkoProperty.getInstance().getParameterValue("pipSize", inputParameters, Double.class);
		if (pipSizeParameter == null) {
			throw new IllegalArgumentException("No value for paramer: pipSize specified for study: " + RenkoProperty.getInstance().getStudyCode());
		}
		this.pipSize = pipSizeParameter.doubleValue();
		
		// These keys must match the ones written by buildInputSeries, or settings built from their
		// own getInputSeries result would fail this check.
		this.sourceHighs = inputSeries.get("highs");
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: highs specified for study: " + RenkoProperty.getInstance().getStudyCode());
		}

		this.sourceLows = inputSeries.get("lows");
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: lows specified for study: " + RenkoProperty.getInstance().getStudyCode());
		}

		this.sourceCloses = inputSeries.get("closes");
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: closes specified for study: " + RenkoProperty.getInstance().getStudyCode());
		}
		
		this.sourceVolumes = inputSeries.get("volumes");
		if (this.sourceVolumes == null) {
			throw new IllegalArgumentException("No series: volumes specified for study: " + RenkoProperty.getInstance().getStudyCode());
		}
	}

	public static final Map<String, Object> buildInputParameters(final double pipSize) {
		final Map<String, Object> result = new HashMap<String, Object>();
		// Boxes the value into a new HashMap on each call, so a caller can change the result
		// without touching any settings object.
		result.put("pipSize", Double.valueOf(pipSize));
		return result;
	}
	
	public static final Map<String, Series> buildInputSeries(final Series highs, final Series lows, final Series closes, final Series volumes) {
		final Map<String, Series> result = new HashMap<String, Series>();
		result.put("highs", highs);
		result.put("lows", lows);
		result.put("closes", closes);
		result.put("volumes", volumes);
		return result;
	}

	/**
	 * Creates a new instance on every call; nothing is cached here.
	 */
	public static final RenkoSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new RenkoSettings(inputParameters, inputSeries);
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(this.pipSize);
	}
	
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses, this.sourceVolumes);
	}

	/**
	 * @return the pipSize
	 */
	public final double getPipSize() {
		return this.pipSize;
	}

	/**
	 * @return the sourceCloses
	 */
	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	/**
	 * @return the sourceHighs
	 */
	public final Series getSourceHighs() {
		return this.sourceHighs;
	}

	/**
	 * @return the sourceLows
	 */
	public final Series getSourceLows() {
		return this.sourceLows;
	}

	/* (non-Javadoc)
	 * @see com.veldefen.atas.framework.markets.StudyDataSettings#getSourceMinimumPoints()
	 */
	@Override
	public int getSourceMinimumPoints() {
		// The minimum comes from the shared RENKO algorithm, not from this object, so it does not
		// change with the pip size.
		return IndicatorAlgo.RENKO.getSourceMinimumPoints();
	}
	
	/**
	 * @return the sourceVolumes
	 */
	public final Series getSourceVolumes() {
		return this.sourceVolumes;
	}

	/**
	 * @param pipSize the pipSize to set
	 */
	public final void setPipSize(double pipSize) {
		this.pipSize = pipSize;
	}

}
