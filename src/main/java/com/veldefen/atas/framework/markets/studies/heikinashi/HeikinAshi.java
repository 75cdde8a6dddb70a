/*
 * Holds Heikin-Ashi candle values computed from four source price series, with one instance per
 * settings object kept in a shared cache. getInstance asks INSTANCES_CACHE to build a missing
 * instance through the private constructor. That constructor creates the four outputs and
 * registers them by code. rebuildData recomputes every bar through IndicatorAlgo.HA, updateData
 * redoes only the newest bar, and release drops the cache entry.
 */
package com.veldefen.atas.framework.markets.studies.heikinashi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class HeikinAshi extends StudyData<HeikinAshiSettings> {
	
	/**
	 * Shared cache keyed by settings; buildStudyData is its factory hook, so callers reach the
	 * private constructor only through getInstance.
	 */
	public static final StudyDataCache<HeikinAshiSettings, HeikinAshi> INSTANCES_CACHE = new StudyDataCache<HeikinAshiSettings, HeikinAshi>() {

		@Override
		public HeikinAshi buildStudyData(HeikinAshiSettings settings) {
			return new HeikinAshi(settings);
		}
	};
	
	/**
	 * Each output is built for this study from the matching HeikinAshiProperty output property;
	 * the algorithm keeps index 0 as the newest candle.
	 */
	public final ModifiableSeries opens;
	public final ModifiableSeries highs;
	public final ModifiableSeries lows;
	public final ModifiableSeries closes;
	
	/**
	 * Get an instance of HeikinAshi from cache. If instance does not exist, it is automatically build and calculated.
	 * 
	 * @param settings the settings to determine input and output.
	 * @return the HeikinAshi instance
	 */
	public static final HeikinAshi getInstance(HeikinAshiSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	private HeikinAshi(HeikinAshiSettings settings) {
		super(settings);
		
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.opens = seriesFactory.createSeries(this, HeikinAshiProperty.getInstance().getOutputSeriesProperty(HeikinAshiProperty.OUTPUT_SERIES_OPENS));
		this.highs = seriesFactory.createSeries(this, HeikinAshiProperty.getInstance().getOutputSeriesProperty(HeikinAshiProperty.OUTPUT_SERIES_HIGHS));
		this.lows = seriesFactory.createSeries(this, HeikinAshiProperty.getInstance().getOutputSeriesProperty(HeikinAshiProperty.OUTPUT_SERIES_LOWS));
		this.closes = seriesFactory.createSeries(this, HeikinAshiProperty.getInstance().getOutputSeriesProperty(HeikinAshiProperty.OUTPUT_SERIES_CLOSES));
		
		// Each output goes into the inherited outputSeriesByCode map under its property code, the
		// same name string HeikinAshiProperty gave it.
		this.outputSeriesByCode.put(this.opens.getSeriesProperty().getCode(), this.opens);
		this.outputSeriesByCode.put(this.highs.getSeriesProperty().getCode(), this.highs);
		this.outputSeriesByCode.put(this.lows.getSeriesProperty().getCode(), this.lows);
		this.outputSeriesByCode.put(this.closes.getSeriesProperty().getCode(), this.closes);
	}
	
	@Override
	public void clearData() {
		this.opens.clear();
		this.highs.clear();
		this.lows.clear();
		this.closes.clear();
	}

	public Series getCloses() {
		return this.closes;
	}

	public Series getHighs() {
		return this.highs;
	}
	
	public Series getLows() {
		return this.lows;
	}
	
	public Series getOpens() {
		return this.opens;
	}

	/**
	 * No time stamps are stored here; the parent study's series is returned, so this study shares
	 * its bar timeline.
	 */
	@Override
	public final Series getTimeStamps() {
		return this.getSettings().getParentStudy().getTimeStamps();
	}
	
	/**
	 * Reports empty when any one of the four outputs is empty, not only when all of them are.
	 */
	@Override
	public boolean isEmpty() {
		return this.opens.isEmpty() || this.highs.isEmpty() || this.lows.isEmpty() || this.closes.isEmpty();
	}
	
	@Override
	public void rebuildData() {
		IndicatorAlgo.HA.compute(getSettings().getSourceOpens(), getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), this.opens, this.highs, this.lows, this.closes);
	}
	
	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}
	
	@Override
	public void updateData(boolean appended) {
		IndicatorAlgo.HA.compute(getSettings().getSourceOpens(), getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(),
				this.opens, this.highs, this.lows, this.closes, 0, appended);
	}
	
	@Override
	public String getSigniature() {
		return "";
	}

}
