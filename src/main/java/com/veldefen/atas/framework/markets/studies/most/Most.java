/*
 * Holds the MOST study's two output series for one settings object: the trailing line main, and
 * mov, a copy of the chosen moving average. It fills them through IndicatorAlgo.MOST. The moving
 * average itself is computed by a wrapper picked from the runtime type of the settings' movAlgo,
 * and the algorithm advances that wrapper before it reads the wrapper's output. Instances come
 * from a shared cache keyed by settings and are dropped from it by release. rebuildData recomputes
 * everything from scratch, while updateData handles only index 0, adding or replacing the newest
 * values.
 */
package com.veldefen.atas.framework.markets.studies.most;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;
import com.veldefen.atas.framework.markets.studies.MvgAlgo;
import com.veldefen.atas.framework.markets.studies.evwma.EvwmaAlgo;
import com.veldefen.atas.framework.markets.studies.most.methodwrapper.EVWMAAlgoWrapper;
import com.veldefen.atas.framework.markets.studies.most.methodwrapper.MovAlgoWrapper;
import com.veldefen.atas.framework.markets.studies.most.methodwrapper.MvgAlgoWrapper;
import com.veldefen.atas.framework.markets.studies.most.methodwrapper.TsfAlgoWrapper;
import com.veldefen.atas.framework.markets.studies.most.methodwrapper.VMAAlgoWrapper;
import com.veldefen.atas.framework.markets.studies.most.methodwrapper.ZlemaAlgoWrapper;
import com.veldefen.atas.framework.markets.studies.tsf.TsfAlgo;
import com.veldefen.atas.framework.markets.studies.vma.VmaAlgo;
import com.veldefen.atas.framework.markets.studies.zlema.ZlemaAlgo;

import java.util.Objects;

public class Most extends StudyData<MostSettings> {
	public final static StudyDataCache<MostSettings, Most> INSTANCES_CACHE = new StudyDataCache<MostSettings, Most>() {
		@Override
		public Most buildStudyData(MostSettings settings) {
			return new Most(settings);
		}
	};

	public final static Most getInstance(final MostSettings settings) {
		return Most.INSTANCES_CACHE.get(settings);
	}
	// Output series:

	public final ModifiableSeries main;

	public final ModifiableSeries mov;

	/**
	 * Public and not final, so it can be replaced after construction; clearData and both compute
	 * paths use whatever wrapper is set at the time.
	 */
	public MovAlgoWrapper movAlgoWrapper;

	@Override
	public void clearData() {
		this.main.clear();
		this.mov.clear();
		// The wrapper keeps its own output series, which the algorithm reads for the previous and
		// current average, so it is cleared together with main and mov.
		this.movAlgoWrapper.clearData();

	}

	public final Series getMain() {
		return this.main;
	}

	public ModifiableSeries getMov() {
		return this.mov;
	}

	public MovAlgoWrapper getMovAlgoWrapper() {
		return this.movAlgoWrapper;
	}

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	// Output series end.
	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.MOST.compute(getSettings().getSourceCloses(), getSettings().getSourceVolumes(), movAlgoWrapper, main, mov, getSettings().getPeriod(), getSettings().getPercentage());
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean newValue) {
		IndicatorAlgo.MOST.compute(getSettings().getSourceCloses(), getSettings().getSourceVolumes(), movAlgoWrapper, main, mov, getSettings().getPeriod(), getSettings().getPercentage(), 0, newValue);
	}

	private Most(final MostSettings settings) {
		super(settings);
		SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

		// Output series:
		main = seriesFactory.createSeries(this, MostProperty.getInstance().getOutputSeriesProperty(MostProperty.OUTPUT_SERIES_MAIN));
		mov = seriesFactory.createSeries(this, MostProperty.getInstance().getOutputSeriesProperty(MostProperty.OUTPUT_SERIES_MOV));
		this.outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
		this.outputSeriesByCode.put(mov.getSeriesProperty().getCode(), mov);
		// Output series end.

		Objects.requireNonNull(movAlgoWrapper = createMovAlgoWrapper(settings.getMovAlgo()));
	}

	private MovAlgoWrapper createMovAlgoWrapper(IndicatorAlgo algo) {
		// The checks run in this order and the first match wins, so an algo that is an instance of
		// more than one of these types gets the earlier wrapper.
		if (algo instanceof MvgAlgo) {
			return new MvgAlgoWrapper(this, (MvgAlgo)algo);
		}
		if (algo instanceof TsfAlgo) {
			return new TsfAlgoWrapper(this, (TsfAlgo)algo);
		}
		if (algo instanceof ZlemaAlgo) {
			return new ZlemaAlgoWrapper(this, (ZlemaAlgo)algo);
		}
		if (algo instanceof VmaAlgo) {
			return new VMAAlgoWrapper(this, (VmaAlgo)algo);
		}
		if (algo instanceof EvwmaAlgo) {
			return new EVWMAAlgoWrapper(this, (EvwmaAlgo)algo);
		}
		return null;
	}
}
