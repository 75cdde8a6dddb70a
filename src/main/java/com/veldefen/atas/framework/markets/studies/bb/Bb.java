/*
 * Maintains the Bollinger Band outputs for one BbSettings. The middle, upper and lower series are
 * filled by the BB algorithm from the settings' closes, and an area series is derived from the
 * upper and lower ones. Instances come from INSTANCES_CACHE. rebuildData refills the three
 * computed series from scratch, updateData writes only the point at shiftBack 0, and release
 * removes the instance from the cache. All four outputs are registered in outputSeriesByCode under
 * their property codes.
 */
package com.veldefen.atas.framework.markets.studies.bb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;
import com.veldefen.atas.framework.markets.series.impl.DifferenceSeries;

public class Bb extends StudyData<BbSettings> {
	
	public static final StudyDataCache<BbSettings, Bb> INSTANCES_CACHE= new StudyDataCache<BbSettings, Bb>() {
		
		// Supplies the cache's construction step, which is the only path here to the private
		// constructor.
		@Override
		public Bb buildStudyData(BbSettings studyDataSettings) {
			return new Bb(studyDataSettings);
		}
	};
	
	public static final Bb getInstance(BbSettings studyDataSettings) {
		return INSTANCES_CACHE.get(studyDataSettings);
	}
    
    public final ModifiableSeries middle;

    public final ModifiableSeries bollUp;
    
    public final ModifiableSeries bollDown;
    
    public final DifferenceSeries bollArea;
    
    private Bb(BbSettings bbSettings) {
    	super(bbSettings);
    	
    	SeriesFactory seriesFactory= bbSettings.getChartData().getSeriesFactory();
    	
    	middle= seriesFactory.createSeries(this, BbProperty.getInstance().getOutputSeriesProperty(BbProperty.OUTPUT_SERIES_BOLL_MIDDLE));
    	bollUp= seriesFactory.createSeries(this, BbProperty.getInstance().getOutputSeriesProperty(BbProperty.OUTPUT_SERIES_BOLL_UP));
    	bollDown= seriesFactory.createSeries(this, BbProperty.getInstance().getOutputSeriesProperty(BbProperty.OUTPUT_SERIES_BOLL_DOWN));
		// The algorithm never writes bollArea. It is built over bollUp and bollDown, so it has to
		// be created after those fields are assigned, or it would receive nulls.
		bollArea= new DifferenceSeries(bollUp, bollDown, BbProperty.getInstance().getOutputSeriesProperty(BbProperty.OUTPUT_SERIES_BOLL));
		
		outputSeriesByCode.put(middle.getSeriesProperty().getCode(), middle);
    	outputSeriesByCode.put(bollUp.getSeriesProperty().getCode(), bollUp);
    	outputSeriesByCode.put(bollDown.getSeriesProperty().getCode(), bollDown);
    	outputSeriesByCode.put(bollArea.getSeriesProperty().getCode(), bollArea);
    }
    
    @Override
	public void clearData() {
		middle.clear();
		bollUp.clear();
		bollDown.clear();
		// clearData also clears bollArea, which the algorithm's own clearing of the three computed
		// series does not touch.
		bollArea.clear();
	}
    
    public final Series getBollDown() {
        return(bollDown);
    }
    
    public DifferenceSeries getBollArea() {
    	return bollArea;
    }

    public final Series getBollUp() {
        return(bollUp);
    }
    
    public ModifiableSeries getMiddle() {
        return(middle);
    }
    
    @Override
	public final Series getTimeStamps() {
    	return(getSettings().getParentStudy().getTimeStamps());
    }

    @Override
	public boolean isEmpty() {
        // Emptiness is judged from the upper and lower bands alone.
        return(bollUp.isEmpty() && bollDown.isEmpty());
    }
  
    @Override
	public void rebuildData() {
    	IndicatorAlgo.BB.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getSf(), middle, bollUp, bollDown);
    }

    @Override
    public void release() {
    	INSTANCES_CACHE.remove(getSettings());
    }

    @Override
	public void updateData(boolean newData) {
    	// When newData is true a point is appended to each of the three computed series, and when
    	// it is false their latest values are replaced. Nothing is written while closes holds
    	// fewer than period values.
    	IndicatorAlgo.BB.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getSf(), middle, bollUp, bollDown, 0, newData);
    }
}
