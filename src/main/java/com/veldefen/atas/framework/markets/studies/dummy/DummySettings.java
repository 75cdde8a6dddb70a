/*
 * Holds the six input series of the dummy study, built from typed series or from the generic maps.
 * The map constructor pulls each series by its DummyProperty key and fails on the first one that
 * is absent. The getters rebuild the maps from the stored fields, and the parameter map is always
 * empty.
 */
package com.veldefen.atas.framework.markets.studies.dummy;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class DummySettings extends StudyDataSettings {
	/**
	 * No parameters exist, so this is always a new empty map.
	 */
	public static final Map<String, Object> buildInputParameters() {
		return new HashMap<>();
	}

	public static final Map<String, Series> buildInputSeries(final Series sourceOpens, final Series sourceHighs,
			final Series sourceLows, final Series sourceCloses, final Series sourceVolumes,
			final Series sourceOpenInterests) {
		// Keys come from DummyProperty so that the map constructor finds each series again under
		// the same name.
		Map<String, Series> inputSeries = new HashMap<>();
		
		inputSeries.put(DummyProperty.INPUT_SERIES_OPENS, sourceOpens);
		inputSeries.put(DummyProperty.INPUT_SERIES_HIGHS, sourceHighs);
		inputSeries.put(DummyProperty.INPUT_SERIES_LOWS, sourceLows);
		inputSeries.put(DummyProperty.INPUT_SERIES_CLOSES, sourceCloses);
		inputSeries.put(DummyProperty.INPUT_SERIES_VOLUMES, sourceVolumes);
		inputSeries.put(DummyProperty.INPUT_SERIES_OPEN_INT, sourceOpenInterests);
		
		return inputSeries;
	}

	public static final DummySettings getInstance(final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {
		return new DummySettings(inputParameters, inputSeries);
	}

	public final Series sourceOpens;
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;
	public final Series sourceVolumes;
	public final Series sourceOpenInterests;

	/**
	 * Packs the six series into maps and runs the checking constructor; HashMap keeps a null
	 * value, so a null argument is rejected there.
	 */
	public DummySettings(final Series sourceOpens, final Series sourceHighs, final Series sourceLows,
			final Series sourceCloses, final Series sourceVolumes, final Series sourceOpenInterests) {
		this(buildInputParameters(), buildInputSeries(sourceOpens, sourceHighs, sourceLows, sourceCloses,
				sourceVolumes, sourceOpenInterests));
	}

	public DummySettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		// The superclass receives both maps before any of the checks below run.
		super(DummyProperty.getInstance(), inputParameters, inputSeries);

		// Checks run in a fixed order (opens, highs, lows, closes, volumes, open interests), so
		// the exception names only the first missing series.
		sourceOpens = inputSeries.get(DummyProperty.INPUT_SERIES_OPENS);
		if (sourceOpens == null) {
			throw new IllegalArgumentException("No series: " + DummyProperty.INPUT_SERIES_OPENS
					+ " specified for study: " + DummyProperty.getInstance().getStudyCode());
		}		

		sourceHighs = inputSeries.get(DummyProperty.INPUT_SERIES_HIGHS);
		if (sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + DummyProperty.INPUT_SERIES_HIGHS
					+ " specified for study: " + DummyProperty.getInstance().getStudyCode());
		}		

		sourceLows = inputSeries.get(DummyProperty.INPUT_SERIES_LOWS);
		if (sourceLows == null) {
			throw new IllegalArgumentException("No series: " + DummyProperty.INPUT_SERIES_LOWS
					+ " specified for study: " + DummyProperty.getInstance().getStudyCode());
		}
		
		sourceCloses = inputSeries.get(DummyProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + DummyProperty.INPUT_SERIES_CLOSES
					+ " specified for study: " + DummyProperty.getInstance().getStudyCode());
		}		

		sourceVolumes = inputSeries.get(DummyProperty.INPUT_SERIES_VOLUMES);
		if (sourceVolumes == null) {
			throw new IllegalArgumentException("No series: " + DummyProperty.INPUT_SERIES_VOLUMES
					+ " specified for study: " + DummyProperty.getInstance().getStudyCode());
		}
		
		sourceOpenInterests = inputSeries.get(DummyProperty.INPUT_SERIES_OPEN_INT);
		if (sourceOpenInterests == null) {
			throw new IllegalArgumentException("No series: " + DummyProperty.INPUT_SERIES_OPEN_INT
					+ " specified for study: " + DummyProperty.getInstance().getStudyCode());
		}		
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters();
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		// A new map is built on every call from the stored fields, so changes to it do not reach
		// these settings.
		return buildInputSeries(sourceOpens, sourceHighs, sourceLows, sourceCloses, sourceVolumes, sourceOpenInterests);
	}

	/**
	 * These getters return the source series themselves, and Dummy passes them straight through
	 * its own getters.
	 */
	public final Series getSourceCloses() {
		return sourceCloses;
	}

	public final Series getSourceHighs() {
		return sourceHighs;
	}

	public final Series getSourceLows() {
		return sourceLows;
	}

	public final Series getSourceOpenInterests() {
		return sourceOpenInterests;
	}

	public final Series getSourceOpens() {
		return sourceOpens;
	}

	public final Series getSourceVolumes() {
		return sourceVolumes;
	}
}
