/*
 * Holds the two ITL output series, itrend and lag, for one configuration, computed from the closes
 * and alpha in its settings. Instances come from a shared cache through getInstance, and release
 * removes this instance's entry. rebuildData has the algo clear both series and recompute every
 * bar, while updateData recomputes only bar 0, appending when asc is true and overwriting the
 * newest values when false. Both series are registered as outputs under their property codes.
 */
package com.veldefen.atas.framework.markets.studies.itl;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * ITL (Instantaneous Trendline) study
 */
public class Itl extends StudyData<ItlSettings> {
	/**
	 * Creates an Itl for settings that the cache has no entry for.
	 */
	public static final StudyDataCache<ItlSettings, Itl> INSTANCES_CACHE = new StudyDataCache<ItlSettings, Itl>() {

		@Override
		public Itl buildStudyData(ItlSettings settings) {
			return new Itl(settings);
		}
	};

	/**
	 * Get instance of the study data
	 * 
	 * @param settings
	 *            the study settings
	 * @return study instance
	 */
	public static final Itl getInstance(ItlSettings settings) {
		return Itl.INSTANCES_CACHE.get(settings);
	}

	/**
	 * Both series are written by the same algo call; lag starts only once itrend holds three
	 * values, so it has fewer values than itrend.
	 */
	public final ModifiableSeries itrend;
	public final ModifiableSeries lag;

	@Override
	public void clearData() {
		// Both series are cleared together because the algo reads earlier itrend values to build
		// new ones.
		itrend.clear();
		lag.clear();
	}

	/**
	 * ITL series
	 * 
	 * @return series
	 */
	public final Series getItrend() {
		return itrend;
	}

	/**
	 * LAG series
	 * 
	 * @return series
	 */
	public final Series getLag() {
		return lag;
	}

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		// Emptiness is judged by itrend alone, since itrend is filled before lag.
		return itrend.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.ITL.compute(getSettings().getSourceCloses(), getSettings().getAlpha(), this.itrend, this.lag);
	}

	@Override
	public void release() {
		Itl.INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean asc) {
		// Only bar 0 is computed: asc true appends a new value to both series, and false
		// overwrites their latest values.
		IndicatorAlgo.ITL.compute(getSettings().getSourceCloses(), getSettings().getAlpha(), this.itrend, this.lag, 0,
				asc);
	}

	private Itl(ItlSettings settings) {
		super(settings);

		SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.itrend = seriesFactory.createSeries(this, ItlProperty.getInstance().getOutputSeriesProperty(
				ItlProperty.OUTPUT_SERIES_ITREND));
		this.lag = seriesFactory.createSeries(this,
				ItlProperty.getInstance().getOutputSeriesProperty(ItlProperty.OUTPUT_SERIES_LAG));

		this.outputSeriesByCode.put(this.itrend.getSeriesProperty().getCode(), this.itrend);
		this.outputSeriesByCode.put(this.lag.getSeriesProperty().getCode(), this.lag);
	}
}
