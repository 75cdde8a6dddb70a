/*
 * Holds the single output line of the PPMA study and fills it from the settings' closes, highs and
 * lows through IndicatorAlgo.PPMA. Instances come from a shared cache that builds one per settings
 * value on first request and drops it on release. rebuildData recomputes the whole line, while
 * updateData recomputes only the newest point.
 */
package com.veldefen.atas.framework.markets.studies.ppma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Ppma extends StudyData<PpmaSettings> {

	public final ModifiableSeries main;

    /**
     * Factory for the cache; the constructor is private, so getInstance is the way to obtain a
     * study.
     */
    public final static StudyDataCache<PpmaSettings, Ppma> INSTANCES_CACHE = new StudyDataCache<PpmaSettings, Ppma>() {
    	@Override
        public Ppma buildStudyData(PpmaSettings settings) {
            return new Ppma(settings);
        }
    };
	
	private Ppma(PpmaSettings settings) {
		super(settings);
		this.main = settings.getChartData().getSeriesFactory()
				.createSeries(this, PpmaProperty.getInstance().getOutputSeriesProperty(PpmaProperty.OUTPUT_SERIES_MAIN));
        // Registers main in the base class's outputSeriesByCode map under its own property code.
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}
	
	public static final Ppma getInstance(PpmaSettings settings) {
		return INSTANCES_CACHE.get(settings);
    }

	@Override
	public void clearData() {
		this.main.clear();
	}

	public final Series getMain() {
		return main;
	}

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.PPMA.compute(getSettings().getSourceCloses(), getSettings().getSourceHighs(), getSettings().getSourceLows(),
				getSettings().getPeriod(), main);
	}

	@Override
    public void release() {
		INSTANCES_CACHE.remove(getSettings());
    }

	@Override
	public void updateData(final boolean shift) {
		// Index 0 is the newest point: when shift is true a new value is appended, otherwise the
		// latest value is overwritten.
		IndicatorAlgo.PPMA.compute(getSettings().getSourceCloses(), getSettings().getSourceHighs(), getSettings().getSourceLows(),
				getSettings().getPeriod(), main, 0, shift);
	}
}
