package com.veldefen.atas.framework.markets.studies.renko;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.exceptions.DataRebuildException;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * Study data that turns source closes into Renko bricks. Unlike REI it has its own time stamps:
 * one entry per brick, taken from the source point that produced the brick.
 */
public class Renko extends StudyData<RenkoSettings> {
	public static final StudyDataCache<RenkoSettings, Renko> INSTANCES_CACHE = new StudyDataCache<RenkoSettings, Renko>() {
		@Override
		public Renko buildStudyData(RenkoSettings key) {
			return new Renko(key);
		}
	};

	/** Returns the cached instance for the given settings. */
	public static final Renko getInstance(RenkoSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	/** Renko series */
	public final ModifiableSeries outO; // Out Open
	public final ModifiableSeries outH; // Out High
	public final ModifiableSeries outL; // Out Low
	public final ModifiableSeries outC; // Out Close
	public final ModifiableSeries outV; // Out Volume

	/**
	 * Guards computePipSize so the ATR-based pip size is worked out once per data load.
	 */
	public boolean pipSizeIsSet = false;
	public double pipSize = 0; // pip size from the 20-period ATR.
	/** Time Stamp */
	public final ModifiableSeries timestamps;

	private Renko(RenkoSettings settings) {
		super(settings);

		SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.outO = seriesFactory.createSeries(
				this, RenkoProperty.getInstance().getOutputSeriesProperty(RenkoProperty.OUTPUT_SERIES_OPENS));
		this.outH = seriesFactory.createSeries(
				this, RenkoProperty.getInstance().getOutputSeriesProperty(RenkoProperty.OUTPUT_SERIES_HIGHS));
		this.outL = seriesFactory.createSeries(
				this, RenkoProperty.getInstance().getOutputSeriesProperty(RenkoProperty.OUTPUT_SERIES_LOWS));
		this.outC = seriesFactory.createSeries(
				this, RenkoProperty.getInstance().getOutputSeriesProperty(RenkoProperty.OUTPUT_SERIES_CLOSES));
		this.outV = seriesFactory.createSeries(
				this, RenkoProperty.getInstance().getOutputSeriesProperty(RenkoProperty.OUTPUT_SERIES_VOLUMES));
		this.timestamps = seriesFactory.createSeries(
				this, RenkoProperty.getInstance().getOutputSeriesProperty(RenkoProperty.OUTPUT_SERIES_TIME_STAMPS));

		this.outputSeriesByCode.put(outO.getSeriesProperty().getCode(), this.outO);
		this.outputSeriesByCode.put(outH.getSeriesProperty().getCode(), this.outH);
		this.outputSeriesByCode.put(outL.getSeriesProperty().getCode(), this.outL);
		this.outputSeriesByCode.put(outC.getSeriesProperty().getCode(), this.outC);
		this.outputSeriesByCode.put(outV.getSeriesProperty().getCode(), this.outV);
		this.outputSeriesByCode.put(timestamps.getSeriesProperty().getCode(), this.timestamps);
		
		// IndicatorAlgo.RENKO is one shared object holding a single study. Whichever instance last
		// set itself receives the per-brick notifications, which is why updateData sets it again
		// before each call.
		IndicatorAlgo.RENKO.setStudyData(this);
	}

	@Override
	public void clearData() {
		this.outO.clear();
		this.outL.clear();
		this.outH.clear();
		this.outC.clear();
		this.outV.clear();
		this.timestamps.clear();
		// Reset so the next rebuild derives the pip size from the new chart data.
		pipSizeIsSet = false; // recompute pip Size after new chart data
	}

	public void computePipSize() {
		// Needs more than 20 closes. With 20 or fewer the pip size in the settings is left as it
		// was, so bricks use that value.
		if (!pipSizeIsSet && getSettings().getSourceCloses().getValueCount() > 20) {
			pipSize = IndicatorAlgo.ATR.compute(getSettings().getSourceCloses(), getSettings().getSourceHighs() ,
					getSettings().getSourceLows(), 20, 0);
			getSettings().setPipSize(pipSize);
			pipSizeIsSet = true; // no need to recompute pip Size
		}
	}

	/**
	 * @return Renko series. The value at the index shown on the chart is the
	 * 	latest one. Values that go back in time are going down one index at each time step.
	 * 	For instance, the value shown at one index to the left of the last is the previous
	 * 	one.
	 * 	<p>Values are 1d. The size of this series equals {@link #getTimeStamps()} size.
	 */
	public final Series getCloses() { // renko close
		return outC;
	}

	/**
	 * @return Renko series. The value at the index shown on the chart is the
	 * 	latest one. Values that go back in time are going down one index at each time step.
	 * 	For instance, the value shown at one index to the left of the last is the previous
	 * 	one.
	 * 	<p>Values are 1d. The size of this series equals {@link #getTimeStamps()} size.
	 */
	public final Series getHighs() { // renko high
		return outH;
	}

	/**
	 * @return Renko series. The value at the index shown on the chart is the
	 * 	latest one. Values that go back in time are going down one index at each time step.
	 * 	For instance, the value shown at one index to the left of the last is the previous
	 * 	one.
	 * 	<p>Values are 1d. The size of this series equals {@link #getTimeStamps()} size.
	 */
	public final Series getLows() { // renko low
		return outL;
	}
	/**
	 * @return Renko series. The value at the index shown on the chart is the
	 * 	latest one. Values that go back in time are going down one index at each time step.
	 * 	For instance, the value shown at one index to the left of the last is the previous
	 * 	one.
	 * 	<p>Values are 1d. The size of this series equals {@link #getTimeStamps()} size.
	 */
	public final Series getOpens() { // renko open
		return outO;
	}
	/**
	 * @return The time stamps for the related data. For instance, {@link #getCloses()}.
	 * It is used to draw the graph on this time period.
	 * 	<p>Values are 1d. The size of this series equals {@link #getCloses()} size.
	 */
	@Override
	public final Series getTimeStamps() {
		return timestamps;
	}

	public final Series getVolumes() {
		return outV;
	}

	@Override
	public boolean isEmpty() {
		// Volumes are not checked; the other five series always grow together.
		return this.outC.isEmpty() && this.outL.isEmpty() && this.outH.isEmpty()
				&& this.outO.isEmpty() && this.timestamps.isEmpty();
	}

	/** {@inheritDoc} Notify parent's children and then the parent. */
	@Override
	public void notifyStudyIncreased() {
		// Called once for each new brick. Children are updated with increasing set before this
		// study's own listeners are told.
		for (StudyData<?> studyData : children) {
			studyData.update(true);
		}
		super.notifyStudyIncreased();
	}

	/**
	 * Changes reach listeners only through notifyStudyIncreased, once per new brick.
	 */
	@Override
	public void notifyStudyUpdated() {
		// Do nothing, see above.
	}

	@Override
	public void rebuildData() {
		// Must run before the compute so a freshly loaded chart uses the ATR-based size.
		this.computePipSize();
		// The full rebuild passes notify false, so no per-brick notifications fire while the
		// history is replayed.
		IndicatorAlgo.RENKO.compute(getSettings().getPipSize(),
					getSettings().getSourceCloses(), getSettings().getSourceVolumes(),
					getSettings().getChartData().getTimeStamps(),
					this.outO, this.outL, this.outH, this.outC, this.outV, this.timestamps);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void update(boolean increasing) {
		boolean rebuild;
		try {
			getDataLock().lock();
			// modCount changes under the data lock together with the series.
			modCount++;
			updateData(increasing);
			rebuild = false;
		} catch (DataRebuildException e) {
			rebuild = true;
		} finally {
			getDataLock().unlock();
		}
		// Notifies the rebuild after the lock is released, so listeners do not run while it is
		// held.
		if (rebuild) {
			notifyStudyRebuild();
		}
	}
	
	@Override
	public void updateData(boolean increasing) {
		RenkoAlgo indicatorAlgo = IndicatorAlgo.RENKO;
		indicatorAlgo.setStudyData(this); // lets the algo notify this study of each new brick
		// Only the latest source point (offset 0) is processed. The algo ignores calls with
		// increasing false, so updates to an existing bar leave the bricks unchanged.
		indicatorAlgo.compute(getSettings().getPipSize(), getSettings().getSourceCloses(), getSettings().getSourceVolumes(), 
					getSettings().getChartData().getTimeStamps(), 
					this.outO, this.outL, this.outH, this.outC, this.outV, this.timestamps, true, 0, increasing);
	}
}
