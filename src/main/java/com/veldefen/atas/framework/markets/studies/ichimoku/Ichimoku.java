/*
 * Holds the output series of the Ichimoku study for one settings object, with instances shared
 * through a static cache keyed by settings. The constructor gets series from the chart's series
 * factory: chikou is displaced back by period26 and both senkou spans forward by period26. Kumo is
 * the difference of the two spans, and all six series are registered by property code in
 * outputSeriesByCode. rebuildData refills the five modifiable series from the source highs, lows
 * and closes through IndicatorAlgo.ICHIMOKU, while updateData recomputes only offset 0. release
 * drops the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.ichimoku;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;
import com.veldefen.atas.framework.markets.series.impl.DifferenceSeries;

/**
 * Class containing the chart output Series for the Ichimoku study.
 * An instance of this class shall be created using the getInstance factory method.
 *
 */
public class Ichimoku extends StudyData<IchimokuSettings> {

	/**
	 * Shared cache of study instances keyed by settings; buildStudyData is the only place the
	 * private constructor is called.
	 */
	public static final StudyDataCache<IchimokuSettings, Ichimoku> INSTANCES_CACHE =  new StudyDataCache<IchimokuSettings, Ichimoku>() {
		@Override
		public Ichimoku buildStudyData(IchimokuSettings settings) {
			return new Ichimoku(settings);
		}
	};

	/**
	 * Returns the instance held by the cache for these settings rather than building one directly.
	 */
	public static final Ichimoku getInstance(IchimokuSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries tenkan;
	public final ModifiableSeries kinjun;
	public final ModifiableSeries chikou;
	public final ModifiableSeries senkouSpanA;
	public final ModifiableSeries senkouSpanB;
	/**
	 * Not modifiable and never passed to the algorithm: its values are derived from senkouSpanA
	 * and senkouSpanB.
	 */
	public final DifferenceSeries kumo;

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		// Emptiness is judged by tenkan alone; the other series can hold a different number of
		// points.
		return tenkan.isEmpty();
	}

	public Series getChikou() {
		return chikou;
	}

	public Series getKinjun() {
		return kinjun;
	}

	public Series getKumo() {
		return kumo;
	}

	public Series getSenkouSpanA() {
		return senkouSpanA;
	}

	public Series getSenkouSpanB() {
		return senkouSpanB;
	}

	public Series getTenkan() {
		return tenkan;
	}

	@Override
	public void clearData() {
		tenkan.clear();
		kinjun.clear();
		chikou.clear();
		senkouSpanA.clear();
		senkouSpanB.clear();
		// Kumo is cleared here as well, although rebuildData never touches it.
		kumo.clear();
	}

	@Override
	public void rebuildData() {
		// The full compute clears the five series itself and refills them point by point, so no
		// clearData call is needed first.
		IndicatorAlgo.ICHIMOKU.compute(
				getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(),
				getSettings().getPeriod9(), getSettings().getPeriod26(), getSettings().getPeriod52(),
				tenkan, kinjun, chikou, senkouSpanA, senkouSpanB);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean appendNewData) {
		// Offset 0 is the only point recomputed. appendNewData true adds a new point to each
		// series, and false overwrites the latest one.
		IndicatorAlgo.ICHIMOKU.compute(
				getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(),
				getSettings().getPeriod9(), getSettings().getPeriod26(), getSettings().getPeriod52(),
				tenkan, kinjun, chikou, senkouSpanA, senkouSpanB, 0, appendNewData);
	}

	private Ichimoku(IchimokuSettings settings) {
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		tenkan = seriesFactory.createSeries(this, IchimokuProperty.getInstance().getOutputSeriesProperty(IchimokuProperty.OUTPUT_SERIES_TENKAN_SEN));
		kinjun = seriesFactory.createSeries(this, IchimokuProperty.getInstance().getOutputSeriesProperty(IchimokuProperty.OUTPUT_SERIES_KIJUN_SEN));
		// The negative displacement shifts chikou back, for example -26 when period26 is 26.
		chikou = seriesFactory.createSeries(this, -1*settings.getPeriod26(), IchimokuProperty.getInstance().getOutputSeriesProperty(IchimokuProperty.OUTPUT_SERIES_CHIKOU_SPAN));
		// Senkou spans A and B use the same positive displacement, for example +26.
		senkouSpanA = seriesFactory.createSeries(this, settings.getPeriod26(), IchimokuProperty.getInstance().getOutputSeriesProperty(IchimokuProperty.OUTPUT_SERIES_SENKOU_SPAN_A));
		senkouSpanB = seriesFactory.createSeries(this, settings.getPeriod26(), IchimokuProperty.getInstance().getOutputSeriesProperty(IchimokuProperty.OUTPUT_SERIES_SENKOU_SPAN_B));
		// Must come after both spans are created, because the difference series is built over
		// those two objects.
		kumo = new DifferenceSeries(senkouSpanA, senkouSpanB, IchimokuProperty.getInstance().getOutputSeriesProperty(IchimokuProperty.OUTPUT_SERIES_KUMO));
		// The map is keyed by each series property's code, so lookups by code find these exact
		// objects.
		outputSeriesByCode.put(tenkan.getSeriesProperty().getCode(), tenkan);
		outputSeriesByCode.put(kinjun.getSeriesProperty().getCode(), kinjun);
		outputSeriesByCode.put(chikou.getSeriesProperty().getCode(), chikou);
		outputSeriesByCode.put(senkouSpanA.getSeriesProperty().getCode(), senkouSpanA);
		outputSeriesByCode.put(senkouSpanB.getSeriesProperty().getCode(), senkouSpanB);
		outputSeriesByCode.put(kumo.getSeriesProperty().getCode(), kumo);
	}
}
