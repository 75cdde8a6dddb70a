package com.veldefen.atas.framework.markets.studies.lrit;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Instances of class <tt>Lrit</tt> represent
 * the intercept of the linear regression line fitted by the least squares method
 * to the closes over the given period.
 *
 * <ul>
 * 	<li> IndicatorAlgo code: <tt>LRIT</tt></li>
 * 	<li> Input series:
 *  		<ol>
 *  			<li> {@link LritProperty#INPUT_SERIES_CLOSES}</li>
 *       </ol>
 *  </li>
 * 	<li> Input parameters:
 * 		<ol>
 * 			<li> {@link LritProperty#INPUT_PARAMETER_PERIOD}</li>
 * 		</ol>
 * 	</li>
 * 	<li> Output series:
 * 		<ol>
 * 			<li> {@link LritProperty#OUTPUT_SERIES_MAIN}</li>
 * 		</ol>
 * 	</li>
 * 	<li> See: {@link LritProperty#getInstance()}</li>
 * 	<li> See: {@link LritSettings}</li>
 * 	<li> See: {@link LritAlgo}</li>
 * 	<li> See: {@link LritProperty}</li>
 * </ul>
 */
public class Lrit extends StudyData<LritSettings> {

	/**
	 * Caches one Lrit per settings. buildStudyData is the factory the cache calls to create one.
	 */
	public static final StudyDataCache<LritSettings, Lrit> INSTANCES_CACHE =
			new StudyDataCache<LritSettings, Lrit>() {

				@Override
				public Lrit buildStudyData(LritSettings settings) {
					return new Lrit(settings);
				}
			};

	public static final Lrit getInstance(LritSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries main;

	/**
	 * Private, so Lrit instances come only from INSTANCES_CACHE. main is registered by its
	 * property code in outputSeriesByCode.
	 */
	private Lrit(LritSettings settings) {
		super(settings);

		this.main = settings.getChartData().getSeriesFactory()
				.createSeries(this, LritProperty.getInstance().getOutputSeriesProperty(LritProperty.OUTPUT_SERIES_MAIN));

		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}

	@Override
	public void clearData() {
		this.main.clear();
	}

	public final Series getMain() {
		return this.main;
	}

	/**
	 * Uses the parent study's timestamps, so each value shares that time axis.
	 */
	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}

	/**
	 * Full rebuild: main is cleared and refilled from the oldest window forward.
	 */
	@Override
	public void rebuildData() {
		IndicatorAlgo.LRIT
				.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), this.main);
	}

	/**
	 * Removes this study's cache entry, keyed by its settings.
	 */
	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	/**
	 * Only the newest window (from 0) is recomputed. A new period appends a value; otherwise the
	 * current last value is overwritten.
	 */
	@Override
	public void updateData(boolean newDataPeriod) {
		IndicatorAlgo.LRIT
				.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), this.main, 0, newDataPeriod);
	}
}
