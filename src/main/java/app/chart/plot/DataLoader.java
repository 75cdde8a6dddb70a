/*
 * Contract for a chart data source: it creates and lists studies, takes a renderer and a data
 * period, and fetches data through load or loadData, either of which may throw
 * MarketDataException. It applies incoming ChartData2 through updateData, flagged realtime or not.
 */
package app.chart.plot;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.core.utils.concurrent.threads.CheckThread;

import java.util.List;

import app.chart.studyui.StudyInstance;
import app.chart.xy.AbstractXYChartRenderer;

public interface DataLoader {

	StudyInstance createStudy(InterestHandle2 handle);

	List<StudyInstance> getStudies();

	void clear();

	void setDataPeriod(int timeInMillis);

	void setRenderer(AbstractXYChartRenderer renderer);	
	
	void loadData(CheckThread updateCheck) throws MarketDataException;

	void updateData(boolean realtime, ChartData2 chartData);

	void load() throws MarketDataException;

	void dispose();

}
