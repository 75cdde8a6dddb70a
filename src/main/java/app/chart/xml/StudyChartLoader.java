package app.chart.xml;

import app.util.holder.IdSource;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import org.xml.sax.SAXException;

public class StudyChartLoader extends DrawingBase {

    public StudyChart chart;
    
    /**
     * Constructs a study chart loader.
     * 
     * @param mdm
     *            The Market Data Manager.
     * @param cf
     *            the id source.
     */
    public StudyChartLoader(MarketDataManager mdm, IdSource cf) {
        super(mdm, cf);
    }

	@Override
	public boolean isMultiSeries() {
		// Consider always enabled.
		return true;
	}

	/**
	 * Each match makes a new StudyChart with a fresh id and replaces the previous one. The result
	 * is always true.
	 */
	@Override
	public boolean matchSeries(PlotDataMap chart, InterestHandle2 study) { 
		StudyData<?> data = study.getStudy();
		this.chart = new StudyChart(source.nextId(), data, chart);
		return true;
	}
	
    /**
     * Loads the chart applying the given parameters.
     * 
     * @param data
     *            The aTAS Framework Chart Data.
     * @return the Chart XML parsed.
     * @throws SAXException If anything occurred during parsing.
     * @throws MarketDataException For market data related issues            
     */
	public StudyChart load(ChartData2 data) throws SAXException, MarketDataException {

		// Series are parsed only when overlays exist. Either way the chart from the last attach is
		// returned, which is null if attach never ran.
		if(overlays.size() > 0) {
			buildStudies(findFreeSeries(), overlays, data, null);
		}		
		return chart;
	}    
}
