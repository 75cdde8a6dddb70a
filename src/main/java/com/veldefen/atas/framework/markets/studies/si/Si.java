/*
 * Holds one output series for a swing-index study and fills it through IndicatorAlgo.SI from the
 * settings' opens, highs, lows, closes and limit move. INSTANCES_CACHE builds instances with the
 * private constructor, and release removes the entry for these settings. rebuildData runs a full
 * pass, while updateData computes only position 0 and forwards newSlot as the final flag. Time
 * stamps are taken from the parent study.
 */
package com.veldefen.atas.framework.markets.studies.si;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Si extends StudyData<SiSettings> {

    /**
     * The cache is keyed by settings, and its factory is the only caller of the private
     * constructor.
     */
    public static final StudyDataCache<SiSettings, Si> INSTANCES_CACHE = new StudyDataCache<SiSettings,Si>() {

		@Override
		public Si buildStudyData(SiSettings settings) {
			return new Si(settings);
		}

	};

    public static final Si getInstance(SiSettings settings) {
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
		
 // Full pass: the four price series go in the order opens, highs, lows, closes, followed by the
 // limit move and the output.
 IndicatorAlgo.SI.compute(
                getSettings().getSourceOpens(),
                getSettings().getSourceHighs(),
                getSettings().getSourceLows(),
                getSettings().getSourceCloses(),
                getSettings().getLimitMove(),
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
		
// Recomputes only position 0, forwarding newSlot as the last argument.
IndicatorAlgo.SI.compute(
                getSettings().getSourceOpens(),
                getSettings().getSourceHighs(),
                getSettings().getSourceLows(),
                getSettings().getSourceCloses(),
                getSettings().getLimitMove(),
                main,
                0,
                newSlot
        );
	}

    private Si(SiSettings settings) {
        super(settings);
        // build output series
        this.main = settings.getChartData().getSeriesFactory()
                .createSeries(this, SiProperty.getInstance().getOutputSeriesProperty(SiProperty.OUTPUT_SERIES_MAIN));
        // Registers main in the inherited outputSeriesByCode map under its series property code.
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }

}
