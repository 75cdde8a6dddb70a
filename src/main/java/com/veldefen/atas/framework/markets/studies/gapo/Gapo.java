package com.veldefen.atas.framework.markets.studies.gapo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Gapo indicator's data.
 */
public class Gapo extends StudyData<GapoSettings> {
	
	// === STATIC ===

	/**
	 * Returns the cached instance for the given settings, creating it if needed.
	 *
	 * @param settings the settings used during instance creation.
	 */
	public static final Gapo getInstance(final GapoSettings settings) {
		// Equal settings return the same instance until release() removes it from the cache.
		return INSTANCES_CACHE.get(settings);
	}

    /**
     * Cache of instances keyed by their settings.
     */
	public static final StudyDataCache<GapoSettings, Gapo> INSTANCES_CACHE = new StudyDataCache<GapoSettings, Gapo>() {
        @Override
		public Gapo buildStudyData(final GapoSettings settings) {
         return new Gapo(settings);
      }
	};
	
	// === FIELDS ===
	
	public final ModifiableSeries main;
	
	// === CONSTRUCTORS ===

	/** 
	 * Private constructor -  used by INSTANCES_CACHE.
	 *
	 * @param settings the settings used during instance creation.
	 */
	private Gapo(final GapoSettings settings) {
		// The output series comes from the chart data's series factory and is registered under its
		// property code in outputSeriesByCode.
		super(settings);

		/* build the output series */
		main = settings.getChartData().getSeriesFactory().createSeries(this, GapoProperty.getInstance().getOutputSeriesProperty(GapoProperty.OUTPUT_SERIES_MAIN));
		
		/* register the output series by its code. */
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}
	
	// === PUBLIC METHODS ===

	@Override
	public void clearData() {
		main.clear();
	}

	/**
	 * Returns indicators main output series.  Usually called getMain().
	 * 
	 * @return the series containing indicators main output.
	 */
	public final Series getMain() {
		return main;
	}

	@Override
	public final Series getTimeStamps() {
		// The output uses the parent study's time stamps, so its values line up with the parent's
		// bars.
		return this.getSettings().getParentStudy().getTimeStamps();
	}
	
	@Override
	public boolean isEmpty() {
        return main.isEmpty();
    }

	@Override
	public void rebuildData() {
		// Full recompute; the algorithm clears main before refilling it.
		IndicatorAlgo.GAPO.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), main);
	}
	
	@Override
	public void release() {
		// After removal, the next getInstance with equal settings builds a new instance.
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean added) {
		// Offset 0 touches only the newest bar: added appends a value, otherwise the latest value
		// is overwritten.
		IndicatorAlgo.GAPO.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), main, 0, added);
	}
}
