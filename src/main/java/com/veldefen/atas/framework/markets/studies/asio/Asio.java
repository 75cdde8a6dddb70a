/*
 * Publishes two drawn outputs, asio and signal, plus two working series, tempAsi and tempEma, that
 * hold the intermediate ASI values and their EMA. All four series are passed together to
 * IndicatorAlgo.ASIO, which fills them in one pass, so they are cleared and rebuilt as a set.
 * Instances are kept in a shared cache keyed by settings and backed by buildStudyData; release
 * removes the instance from that cache.
 */
package com.veldefen.atas.framework.markets.studies.asio;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Asio extends StudyData<AsioSettings>{
	
	public final static StudyDataCache<AsioSettings, Asio> INSTANCES_CACHE = new StudyDataCache<AsioSettings, Asio>(){
		@Override
		public Asio buildStudyData(AsioSettings settings) {
			return new Asio(settings);
		}
	};
	public static final Asio getInstance(final AsioSettings settings){
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries tempAsi;
	public final ModifiableSeries tempEma;
	
	public final ModifiableSeries asio;
	public final ModifiableSeries signal;
	
	private Asio(final AsioSettings settings){
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		// The working series get no series property and are not put in outputSeriesByCode, so they
		// stay internal to the computation.
		this.tempAsi = seriesFactory.createSeries(this, null);
		this.tempEma = seriesFactory.createSeries(this, null);
		this.asio = seriesFactory.createSeries(this, AsioProperty.getInstance().getOutputSeriesProperty(AsioProperty.OUTPUT_SERIES_ASIO));
		this.signal = seriesFactory.createSeries(this, AsioProperty.getInstance().getOutputSeriesProperty(AsioProperty.OUTPUT_SERIES_SIGNAL));
		this.outputSeriesByCode.put(this.asio.getSeriesProperty().getCode(), this.asio);
		this.outputSeriesByCode.put(this.signal.getSeriesProperty().getCode(), this.signal);
	}

	@Override
	public final Series getTimeStamps() {
		return (this.getSettings().getParentStudy().getTimeStamps());
	}
	
	@Override
	public boolean isEmpty() {
		// Reports empty only when both outputs are empty; signal starts later than asio, so asio
		// alone may already hold values.
		return (this.asio.isEmpty() && this.signal.isEmpty());
	}
	
	@Override
	public void rebuildData() {
		IndicatorAlgo.ASIO.compute(this.getSettings().getSourceOpens(),
									this.getSettings().getSourceHighs(),
									this.getSettings().getSourceLows(),
									this.getSettings().getSourceCloses(),
									this.getSettings().getLimitMove(),
									this.getSettings().getPeriod(),
									this.getSettings().getMaPeriod(),
									this.tempAsi,
									this.tempEma,
									this.signal,
									this.asio);
	}
	
	@Override
	public void clearData() {
		this.asio.clear();
		this.signal.clear();
		// The working series are cleared too, because the update step adds to the latest tempAsi
		// total and derives tempEma from it, so stale values there would carry into the next run.
		this.tempEma.clear();
		this.tempAsi.clear();
	}

	@Override
	public void updateData(boolean append) {
		// Offset 0 updates only the latest bar, appending a new value to each series when append
		// is true and rewriting the last one otherwise.
		IndicatorAlgo.ASIO.compute(this.getSettings().getSourceOpens(),
				this.getSettings().getSourceHighs(),
				this.getSettings().getSourceLows(),
				this.getSettings().getSourceCloses(),
				this.getSettings().getLimitMove(),
				this.getSettings().getPeriod(),
				this.getSettings().getMaPeriod(),
				this.tempAsi,
				this.tempEma,
				this.signal,
				this.asio,
				0,
				append);
		
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(this.getSettings());
	}

	public final Series getSignal() {
		return (this.signal);
	}
	
	public final Series getAsio(){
		return(this.asio);
	}
}
