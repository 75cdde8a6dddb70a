/*
 * Controller contract a chart view uses to reach the id source, interest data, market data and
 * study listener, to set the data period, to replace the series for a chart type and to refresh.
 */
package app.chart.plot;

import java.util.Collection;

import app.chart.series.BaseSeriesXml;
import app.util.holder.IdSource;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.StudyInterestListener;

public interface ChartController {
	
	IdSource getIdSource();

	ChartData2 getInterest();

	MarketDataManager getMarketDataManager();

	StudyInterestListener getStudyInterestListener();

	void setDataPeriod(int timeInMillis);

	void setSeries(int chartType, Collection<BaseSeriesXml> loadSeries);

	void refresh();

}
