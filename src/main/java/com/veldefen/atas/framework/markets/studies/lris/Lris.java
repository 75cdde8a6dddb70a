package com.veldefen.atas.framework.markets.studies.lris;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Instances of class <tt>Lris</tt> represent
 * the slope of the linear regression line fitted by the least squares method
 * to the closes over the given period.
 *
 * <ul>
 * 	<li> IndicatorAlgo code: <tt>SLOPE</tt></li>
 * 	<li> Input series:
 *  		<ol>
 *  			<li> {@link LrisProperty#INPUT_SERIES_CLOSES}</li>
 *       </ol>
 *  </li>
 * 	<li> Input parameters:
 * 		<ol>
 * 			<li> {@link LrisProperty#INPUT_PARAMETER_PERIOD}</li>
 * 		</ol>
 * 	</li>
 * 	<li> Output series:
 * 		<ol>
 * 			<li> {@link LrisProperty#OUTPUT_SERIES_MAIN}</li>
 * 		</ol>
 * 	</li>
 * 	<li> See: {@link LrisProperty#getInstance()}</li>
 * 	<li> See: {@link LrisSettings}</li>
 * 	<li> See: {@link LrisAlgo}</li>
 * 	<li> See: {@link LrisProperty}</li>
 * </ul>
 */
public class Lris extends StudyData<LrisSettings> {

	/**
	 * One Lris per settings object. buildStudyData is how the cache creates an Lris for the given
	 * settings.
	 */
	public static final StudyDataCache<LrisSettings, Lris> INSTANCES_CACHE =
			new StudyDataCache<LrisSettings, Lris>() {

				@Override
				public Lris buildStudyData(LrisSettings settings) {
					return new Lris(settings);
				}
			};

	public static final Lris getInstance(LrisSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries main;

	/**
	 * Private, so instances come only through INSTANCES_CACHE. The main series is registered under
	 * its property code so it can be found in outputSeriesByCode.
	 */
	private Lris(LrisSettings settings) {
		super(settings);

		this.main = settings.getChartData().getSeriesFactory()
				.createSeries(this, LrisProperty.getInstance().getOutputSeriesProperty(LrisProperty.OUTPUT_SERIES_MAIN));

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
	 * Has no time axis of its own; the values line up with the parent study's timestamps.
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
	 * Full recompute: the algorithm clears main and refills it oldest window first.
	 */
	@Override
	public void rebuildData() {
		IndicatorAlgo.SLOPE
				.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), this.main);
	}

	/**
	 * Drops this study's entry from the cache, keyed by its settings.
	 */
	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	/**
	 * Recomputes only the newest window (from 0). newDataPeriod appends a value; otherwise the
	 * last value is overwritten in place.
	 */
	@Override
	public void updateData(boolean newDataPeriod) {
		IndicatorAlgo.SLOPE
				.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), this.main, 0, newDataPeriod);
	}
}
