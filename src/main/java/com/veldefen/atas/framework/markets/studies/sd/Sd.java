/*
 * Holds one output series for a standard-deviation study and fills it through IndicatorAlgo.SD
 * from the settings' closes, period and multiplier. Instances come from INSTANCES_CACHE through
 * getInstance, whose factory is the only caller of the private constructor, and release removes
 * the cache entry for these settings. rebuildData runs a full pass, while updateData computes only
 * position 0 and forwards newSlot as the final flag. Time stamps are taken from the parent study.
 */
package com.veldefen.atas.framework.markets.studies.sd;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Sd extends StudyData<SdSettings> {

    /**
     * The cache is keyed by settings, and buildStudyData is the only path to the private
     * constructor.
     */
    public static final StudyDataCache<SdSettings, Sd> INSTANCES_CACHE = new StudyDataCache<SdSettings,Sd>() {

		@Override
		public Sd buildStudyData(SdSettings settings) {
			return new Sd(settings);
		}

	};

    public static final Sd getInstance(SdSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

	@Override
	public void clearData() {
		main.clear();
	}

    /**
     * @return The output series {@link #main} for this study.
     */
    public final Series getMain() {
        return main;
    }

	/**
     * @return the time stamps {@link Series} of the parent study.
     */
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
        // This is a full recompute over the whole closes series, using the settings' period and
        // multiplier.
        IndicatorAlgo.SD.compute(
                getSettings().getSourceCloses(),
                getSettings().getPeriod(),
                getSettings().getStandardDeviation(),
                main
        );
	}

	@Override
	public void release() {
		// Drops this study's entry from INSTANCES_CACHE under its own settings key.
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean newSlot) {
        // This is an incremental pass at position 0 only; newSlot is passed through as the last
        // argument.
        IndicatorAlgo.SD.compute(
                getSettings().getSourceCloses(),
                getSettings().getPeriod(),
                getSettings().getStandardDeviation(),
                main,
                0,
                newSlot
        );
	}

    private Sd(SdSettings settings) {
        super(settings);
        // build output series
        this.main = settings.getChartData().getSeriesFactory()
                .createSeries(this, SdProperty.getInstance().getOutputSeriesProperty(SdProperty.OUTPUT_SERIES_MAIN));
        // Registers main in the inherited outputSeriesByCode map under its series property code.
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }

}
