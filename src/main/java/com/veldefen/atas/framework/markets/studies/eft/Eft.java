/*
 * Keeps one EFT result per EftSettings in INSTANCES_CACHE, holding two plotted output series and
 * two scratch series made by the chart's series factory. rebuildData recomputes every bar from the
 * source highs and lows through IndicatorAlgo.EFT. updateData recomputes only index 0. release
 * drops the instance from the cache, so a later getInstance builds a new one.
 */
package com.veldefen.atas.framework.markets.studies.eft;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Eft extends StudyData<EftSettings> {

	/**
	 * Builds an Eft only when the cache holds no entry for the given settings; the constructor is
	 * private, so getInstance is the only way in.
	 */
	public static final StudyDataCache<EftSettings, Eft> INSTANCES_CACHE = new StudyDataCache<EftSettings, Eft>() {

		@Override
		public Eft buildStudyData(EftSettings studySettings) {
			return new Eft(studySettings);
		}
	};

	public static final Eft getInstance(EftSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	private Eft(EftSettings settings) {
		super(settings);
		SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		
		//output
		this.line = seriesFactory.createSeries(this, EftProperty.getInstance().getOutputSeriesProperty(EftProperty.OUTPUT_SERIES_LINE));
		this.signalLine = seriesFactory.createSeries(this, EftProperty.getInstance().getOutputSeriesProperty(EftProperty.OUTPUT_SERIES_SIGNAL_LINE));
		
		//tmp
		this.tempHL2 = seriesFactory.createSeries(this, null);
		this.tempValues = seriesFactory.createSeries(this, null);

		// Only the two outputs are registered by code; the scratch series were created with a null
		// property, so lookups by code never reach them.
		this.outputSeriesByCode.put(this.line.getSeriesProperty().getCode(), this.line);
		this.outputSeriesByCode.put(this.signalLine.getSeriesProperty().getCode(), this.signalLine);
	}

	//tmp series 
	public final ModifiableSeries tempHL2;
	public final ModifiableSeries tempValues;
	
	//output series
	public final ModifiableSeries line;
	public final ModifiableSeries signalLine;

	@Override
	public void clearData() {
		this.tempHL2.clear();
		this.tempValues.clear();
		
		this.line.clear();
		this.signalLine.clear();
	}

	public final Series getLine() {
		return this.line;
	}

	public final Series getSignalLine() {
		return this.signalLine;
	}
	
	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return (
					this.line.isEmpty() &&
					this.signalLine.isEmpty()
				);
	}

	/**
	 * No clearData call is needed first, because the full compute clears all four series itself
	 * before walking the bars.
	 */
	@Override
	public void rebuildData() {
		IndicatorAlgo.EFT.compute(
				getSettings().getSourceHighs(),
				getSettings().getSourceLows(),
				getSettings().getPeriod(),
				this.tempHL2,
				this.tempValues,
				this.line,
				this.signalLine);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	/**
	 * Index 0 is the newest bar: a complete bar appends new values, while an incomplete one
	 * overwrites the latest values in place.
	 */
	@Override
	public void updateData(boolean isCompleteBar) {
		IndicatorAlgo.EFT.compute(
				getSettings().getSourceHighs(),
				getSettings().getSourceLows(),
				getSettings().getPeriod(),
				this.tempHL2,
				this.tempValues,
				this.line,
				this.signalLine,
				0,
				isCompleteBar);
	}
}
