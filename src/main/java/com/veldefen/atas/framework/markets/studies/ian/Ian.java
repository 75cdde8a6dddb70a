/*
 * Holds the three output series of the IAN study (an oscillator, a signal line and a histogram)
 * for one settings object, and fills them from the settings' closes through IndicatorAlgo.IAN.
 * Instances are shared per settings via INSTANCES_CACHE: getInstance looks one up, the cache
 * builds one with the private constructor when needed, and release removes it. rebuildData clears
 * and recomputes all three series, while updateData recomputes only at source index 0.
 */
package com.veldefen.atas.framework.markets.studies.ian;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Ian extends StudyData<IanSettings> {
	
	public static final StudyDataCache<IanSettings, Ian> INSTANCES_CACHE = new StudyDataCache<IanSettings, Ian>() {
		@Override
		public Ian buildStudyData(final IanSettings settings) {
			return new Ian(settings);
		}
	};
	
	public final ModifiableSeries ianOsc;
	public final ModifiableSeries histogram;
	public final ModifiableSeries signalLine;
	
	public static final Ian getInstance(final IanSettings settings) {
		return Ian.INSTANCES_CACHE.get(settings);
	}
	
	private Ian(final IanSettings settings) {
		super(settings);
		
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		
		this.ianOsc = seriesFactory.createSeries(this, IanProperty.getInstance().getOutputSeriesProperty(IanProperty.OUTPUT_SERIES_IAN_OSC));
		this.histogram = seriesFactory.createSeries(this, IanProperty.getInstance().getOutputSeriesProperty(IanProperty.OUTPUT_SERIES_HISTOGRAM));
		this.signalLine = seriesFactory.createSeries(this, IanProperty.getInstance().getOutputSeriesProperty(IanProperty.OUTPUT_SERIES_SIGNAL_LINE));
		
		// Each series is registered under its property code so it can be found by the output names
		// in IanProperty.
		this.outputSeriesByCode.put(this.ianOsc.getSeriesProperty().getCode(), this.ianOsc);
		this.outputSeriesByCode.put(this.histogram.getSeriesProperty().getCode(), this.histogram);
		this.outputSeriesByCode.put(this.signalLine.getSeriesProperty().getCode(), this.signalLine);
	}
	
	@Override
	public void clearData() {
		this.ianOsc.clear();
		this.histogram.clear();
		this.signalLine.clear();
	}
	
	public final Series getHistogram() {
		return this.histogram;
	}
	
	public final Series getIanOsc() {
		return this.ianOsc;
	}
	
	public final Series getSignalLine() {
		return this.signalLine;
	}
	
	@Override
	public final Series getTimeStamps() {
		return this.getSettings().getParentStudy().getTimeStamps();
	}
	
	@Override
	public boolean isEmpty() {
		// Only the oscillator is checked, because IanAlgo writes the signal line and histogram
		// only after the oscillator for the same step, and clearData empties all three together.
		return this.ianOsc.isEmpty();
	}
	
	@Override
	public void rebuildData() {
		// Argument order matters: IanAlgo takes signalLine before histogram, which differs from
		// the field order here.
		IndicatorAlgo.IAN.compute(
			this.getSettings().getSourceCloses(), 
			this.getSettings().getSf1(), 
			this.getSettings().getSf2(), 
			this.getSettings().getSf3(), 
			this.ianOsc,
			this.signalLine, 
			this.histogram
		);
	}
	
	@Override
	public void release() {
		Ian.INSTANCES_CACHE.remove(this.getSettings());
	}

	@Override
	public void updateData(final boolean force) {
		// Passes force as the append flag: true adds new points, false overwrites the latest ones.
		IndicatorAlgo.IAN.compute(
			this.getSettings().getSourceCloses(), 
			this.getSettings().getSf1(), 
			this.getSettings().getSf2(), 
			this.getSettings().getSf3(), 
			this.ianOsc,
			this.signalLine, 
			this.histogram,
			0,
			force
		);
	}
}
