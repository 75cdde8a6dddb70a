/*
 * Acts as the root study of a chart and owns the raw bar series. Time stamps and closes are always
 * present; opens, highs and lows exist only when the time scale is positive; volumes and open
 * interest sit behind swappable wrappers. Data arrives either as whole arrays through
 * rebuildContent or one bar at a time through updateContent. Each of these, like clearContent,
 * changes the chart's own series first and then, under the data lock, passes the change to every
 * child study. The StudyData compute hooks stay empty because content is pushed in through these
 * methods.
 */
package com.veldefen.atas.framework.markets.studies.chart;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;
import com.veldefen.atas.framework.markets.series.impl.EmptySeries;
import com.veldefen.atas.framework.markets.series.impl.SwappableSeries;

import java.util.HashMap;
import java.util.Map;

public class Chart extends StudyData<ChartSettings> {

	public final ModifiableSeries timeStamps;
	public final ModifiableSeries closes;
	
	/**
	 * These wrapper objects stay registered in outputSeriesByCode for the chart's whole life,
	 * while replaceSeries changes only the series behind them.
	 */
	public SwappableSeries volumes;
	public SwappableSeries opensInts;
	public ModifiableSeries opens;
	public ModifiableSeries highs;
	public ModifiableSeries lows;
	
	/**
	 * Tracks whether each wrapper holds a factory series rather than the empty placeholder; both
	 * flags start false to match the constructor.
	 */
	public boolean hasVolumes = false;
	public boolean hasOpenInt = false;
	/**
	 * Set true by a new-bar update, and false by an in-place update or a rebuild.
	 */
	public boolean newBarCreated = false;
	
	public final boolean newBarCreated() {
		return newBarCreated;
	}
		
	public Chart(ChartSettings settings) {
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		timeStamps = seriesFactory.createSeries(this, ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_TIME_STAMPS));
		closes = seriesFactory.createSeries(this, ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_CLOSES));
		volumes = new SwappableSeries(EmptySeries.getFactory().createSeries(this, ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_VOLUMES)));
		opensInts = new SwappableSeries(EmptySeries.getFactory().createSeries(this, ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_OPEN_INT)));
	

		// A time scale of zero or less keeps only times and closes. Opens, highs and lows become
		// the shared EMPTY placeholder, and rebuildContent skips them by the same test.
		if (settings.getChartData().getTimeScale() > 0) {
			opens = seriesFactory.createSeries(this, ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_OPENS));
			highs = seriesFactory.createSeries(this, ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_HIGHS));
			lows = seriesFactory.createSeries(this, ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_LOWS));
		} else {
			opens = EmptySeries.EMPTY;
			highs = EmptySeries.EMPTY;
			lows = EmptySeries.EMPTY;
		}

		// All seven codes are registered, so each chart series code has an entry, whether real or
		// a placeholder.
		outputSeriesByCode.put(ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_OPENS).getCode(), opens);
		outputSeriesByCode.put(ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_HIGHS).getCode(), highs);
		outputSeriesByCode.put(ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_LOWS).getCode(), lows);
		outputSeriesByCode.put(ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_CLOSES).getCode(), closes);
		outputSeriesByCode.put(ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_VOLUMES).getCode(), volumes);
		outputSeriesByCode.put(ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_OPEN_INT).getCode(), opensInts);
		outputSeriesByCode.put(ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_TIME_STAMPS).getCode(), timeStamps);
	}
	
	/**
	 * modCount is bumped first, as for every content change. The chart's own series are cleared
	 * outside the lock, each child under the data lock.
	 */
	public void clearContent() {
		modCount++;
		opens.clear();
		highs.clear();
		lows.clear();
		closes.clear();
		volumes.clear();
		opensInts.clear();
		timeStamps.clear();
		try {
			getDataLock().lock();
			for (StudyData<?> child : children) {
				child.clear();
			}
		} finally {
			getDataLock().unlock();
		}
	}
	
	@Override
	public boolean ensureInterestPoints(int requiredPoints) {
		return getSettings().getChartData().ensureInterestPoints(requiredPoints);
	}

	public final Series getCloses() {
		return closes;
	}
	
	public Map<String, Series> getContentCopy() {
		final Map<String, Series> result = new HashMap<String, Series>();
		
		for (Map.Entry<String, ModifiableSeries> entry : outputSeriesByCode.entrySet()) {
			result.put(entry.getKey(), entry.getValue().clone());
		}
		return result;
	}
	
	public final Series getHighs() {
		return highs;
	}
	
	public final Series getLows() {
		return lows;
	}
	
	public final Series getOpens() {
		return opens;
	}
	
	public final Series getOpensInterests() {
		return opensInts;
	}
	
	/**
	 * Switches on the fixed numbers 100 to 106 from ChartProperty; any other number returns
	 * EmptySeries.EMPTY.
	 */
	@Override
	public final Series getOutputSeries(int seriesNumber) {
		switch (seriesNumber) {
			case ChartProperty.CHART_TIME_STAMPS_NUMBER:
				return timeStamps;
			case ChartProperty.CHART_OPENS_NUMBER:
				return opens;
			case ChartProperty.CHART_HIGHS_NUMBER:
				return highs;
			case ChartProperty.CHART_LOWS_NUMBER:
				return lows;
			case ChartProperty.CHART_CLOSES_NUMBER:
				return closes;
			case ChartProperty.CHART_VOLUMES_NUMBER:
				return volumes;
			case ChartProperty.CHART_OPEN_INT_NUMBER:
				return opensInts;
			default:
				return EmptySeries.EMPTY;
		}
	}
	
	@Override
	public final Series getTimeStamps() {
		return timeStamps;
	}
	
	public final Series getVolumes() {
		return volumes;
	}
	
	@Override
	public boolean isEmpty() {
		return timeStamps.isEmpty();
	}
	
	/**
	 * Replaces all content with whole arrays. A null volumes or openInterests array means the
	 * chart has no such data.
	 */
	public void rebuildContent(double[] times, 
			double[] opens, 
			double[] highs, 
			double[] lows, 
			double[] closes, 
			double[] volumes, 
			double[] openInterests) {

		modCount++;
		newBarCreated = false;
		
		timeStamps.setValues(times);
		this.closes.setValues(closes);
		
		if (getSettings().getChartData().getTimeScale() > 0) {
			this.opens.setValues(opens);
			this.highs.setValues(highs);
			this.lows.setValues(lows);
		}
		
		// The series is swapped only when the state changes. The first non-null array installs a
		// factory series and sets hasVolumes, and later non-null arrays just refill it. A null
		// array after that puts the empty placeholder back and clears the flag.
		if (volumes == null) {
			if (hasVolumes) {
				this.volumes.replaceSeries(EmptySeries.getFactory().createSeries(this, ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_VOLUMES)));
				hasVolumes = false;
			}
		} else {
			if (!hasVolumes) {
				this.volumes.replaceSeries(getSettings().getChartData().getSeriesFactory().createSeries(this, ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_VOLUMES)));
				hasVolumes = true;
			}
			this.volumes.setValues(volumes);
		}
		
		if (openInterests == null) {
			if (hasOpenInt) {
				opensInts.replaceSeries(EmptySeries.getFactory().createSeries(this, ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_OPEN_INT)));
				hasOpenInt = false;
			}
		} else {
			if (!hasOpenInt) {
				opensInts.replaceSeries(getSettings().getChartData().getSeriesFactory().createSeries(this, ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_OPEN_INT)));
				hasOpenInt = true;
			}
			opensInts.setValues(openInterests);
		}
		// Children rebuild only after every series holds the new arrays, so a child reading them,
		// as Cfo reads closes, sees the complete new data.
		try {
			getDataLock().lock();
			for (StudyData<?> child : children) {
				child.rebuild();
			}
		} finally {
			getDataLock().unlock();
		}

	}
	
	/**
	 * With newBar true, one value is appended to each of the seven series; with false, the latest
	 * value in each is overwritten.
	 */
	public void updateContent(double time, 
			double open, 
			double high, 
			double low, 
			double close, 
			double volume, 
			double openInterest, 
			boolean newBar) {
		
		if (newBar) {
			
			modCount++;
			timeStamps.add(time);
			opens.add(open);
			highs.add(high);
			lows.add(low);
			closes.add(close);
			volumes.add(volume);
			opensInts.add(openInterest);
			newBarCreated = true;
		} else {
			modCount++;
			timeStamps.setLatestValue(time);
			opens.setLatestValue(open);
			highs.setLatestValue(high);
			lows.setLatestValue(low);
			closes.setLatestValue(close);
			volumes.setLatestValue(volume);
			opensInts.setLatestValue(openInterest);
			newBarCreated = false;
		}
		try {
			getDataLock().lock();
			// The same newBar flag is passed on, so a child such as Cfo appends a value for a new
			// bar and overwrites its last value otherwise.
			for (StudyData<?> child : children) {
				child.update(newBar);
			}
		} finally {
			getDataLock().unlock();
		}
	}

	@Override
	public void clearData() {
		// do nothing here
	}

	@Override
	public String getSigniature() {
		return "";
	}

	@Override
	public void rebuildData() {
		// do nothing here
	}

	@Override
	public void release() {
		// do nothing here
	}

	@Override
	public void updateData(boolean newBar) {
		// do nothing here
	}
}
