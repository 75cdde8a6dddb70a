/*
 * Exposes the six input series held by its settings (opens, highs, lows, closes, volumes, open
 * interests) as a study of its own. It is cached per settings and registers a clone of each source
 * series as an output at construction. Clearing, rebuilding and updating are empty, so nothing is
 * computed afterwards. Its getters hand back the source series, not those clones.
 */
package com.veldefen.atas.framework.markets.studies.dummy;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Dummy extends StudyData<DummySettings> {
	public static final StudyDataCache<DummySettings, Dummy> INSTANCES_CACHE = new StudyDataCache<DummySettings, Dummy>() {
		@Override
		public Dummy buildStudyData(DummySettings settings) {
			return new Dummy(settings);
		}
	};

	public static final Dummy getInstance(final DummySettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	@Override
	public void clearData() {
	}

	public final Series getCloses() {
		return getSettings().getSourceCloses();
	}

	public final Series getHighs() {
		return getSettings().getSourceHighs();
	}

	public final Series getLows() {
		return getSettings().getSourceLows();
	}

	public final Series getOpenInterests() {
		return getSettings().getSourceOpenInterests();
	}

	public final Series getOpens() {
		return getSettings().getSourceOpens();
	}

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	public final Series getVolumes() {
		return getSettings().getSourceVolumes();
	}

	@Override
	public boolean isEmpty() {
		// Emptiness follows the parent's timestamps, since this study computes no series of its
		// own.
		return getSettings().getParentStudy().getTimeStamps().isEmpty();
	}

	@Override
	public void rebuildData() {
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean force) {
	}

	private Dummy(DummySettings settings) {
		super(settings);

		// Each source must be a ModifiableSeries; any other Series type throws ClassCastException
		// at this cast.
		ModifiableSeries series = ((ModifiableSeries) getSettings().getSourceOpens()).clone();
		// Outputs are keyed by the source series' own property code, not by this study's output
		// codes.
		outputSeriesByCode.put(getSettings().getSourceOpens().getSeriesProperty().getCode(), series);

		series = ((ModifiableSeries) getSettings().getSourceHighs()).clone();
		outputSeriesByCode.put(getSettings().getSourceHighs().getSeriesProperty().getCode(), series);

		series = ((ModifiableSeries) getSettings().getSourceLows()).clone();
		outputSeriesByCode.put(getSettings().getSourceLows().getSeriesProperty().getCode(), series);

		series = ((ModifiableSeries) getSettings().getSourceCloses()).clone();
		outputSeriesByCode.put(getSettings().getSourceCloses().getSeriesProperty().getCode(), series);

		series = ((ModifiableSeries) getSettings().getSourceVolumes()).clone();
		outputSeriesByCode.put(getSettings().getSourceVolumes().getSeriesProperty().getCode(), series);

		series = ((ModifiableSeries) getSettings().getSourceOpenInterests()).clone();
		outputSeriesByCode.put(getSettings().getSourceOpenInterests().getSeriesProperty().getCode(), series);
	}
}
