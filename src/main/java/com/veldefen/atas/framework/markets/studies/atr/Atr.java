/*
 * Maintains one output series holding the ATR study's values for a given AtrSettings, and
 * instances are shared through INSTANCES_CACHE, which is keyed by those settings. rebuildData
 * clears and refills the series from the settings' close, high and low series. updateData computes
 * only the point at shiftBack 0, and release drops the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.atr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Atr extends StudyData<AtrSettings> {
	public static final StudyDataCache<AtrSettings, Atr> INSTANCES_CACHE= new StudyDataCache<AtrSettings, Atr>() {
		
		// Overrides the cache's construction hook, which is the only code here that calls the
		// private constructor.
		@Override
		public Atr buildStudyData(AtrSettings studyDataSettings) {
			return new Atr(studyDataSettings);
		}
	};
	
	/**
	 * Callers get instances only through the cache, because the constructor is private.
	 */
	public static final Atr getInstance(AtrSettings studyDataSettings) {
		return INSTANCES_CACHE.get(studyDataSettings);
	}
    
    public final ModifiableSeries main;
    
    private Atr(AtrSettings atrSettings) {        
    	super(atrSettings);
    	SeriesFactory seriesFactory= atrSettings.getChartData().getSeriesFactory();
    	main= seriesFactory.createSeries(this, AtrProperty.getInstance().getOutputSeriesProperty(AtrProperty.OUTPUT_SERIES_MAIN));
    	// Registers the series in outputSeriesByCode under its property's code so it can be looked
    	// up by that code.
    	outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }
	
    @Override
	public void clearData() {
		main.clear();
	}
    
    public final Series getMain() {
        return(main);
    }
    
    /**
     * Timestamps are taken from the parent study named in the settings rather than stored here.
     */
    @Override
	public final Series getTimeStamps() {
    	return(getSettings().getParentStudy().getTimeStamps());
    }

    @Override
	public boolean isEmpty() {
        return(main.isEmpty());
    }
    
    @Override
	public void rebuildData() {
    	IndicatorAlgo.ATR.compute(getSettings().getSourceCloses(), getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), main);
    }
    
    @Override
    public void release() {
    	INSTANCES_CACHE.remove(getSettings());
    }

    @Override
	public void updateData(boolean newData) {
    	// When newData is true a point is appended, and when it is false the latest value is
    	// replaced. Nothing is written while the sources hold fewer than getRequiredPoints(period)
    	// values.
    	IndicatorAlgo.ATR.compute(getSettings().getSourceCloses(), getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), main, 0, newData);
    }
}
