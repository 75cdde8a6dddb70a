package app.chart.plot;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.core.utils.concurrent.threads.CheckThread;

import java.util.List;

import app.chart.studyui.StudyInstance;
import app.chart.xy.AbstractXYChartRenderer;

/**
 * Loads chart data and studies for one chart. Both load methods may throw MarketDataException.
 */
public interface DataLoader {

	StudyInstance findStudy(InterestHandle2 handle);

	List<StudyInstance> getStudies();

	void publish();

	/**
	 * Drops what was shown for the given interval id.
	 */
	void unsubscribe(int intervalId);

	void setRenderer(AbstractXYChartRenderer renderer);	
	
	void endUpdate(CheckThread updateCheck) throws MarketDataException;

	void notifyUpdate(boolean realtime, ChartData2 chartData);

	void endUpdate() throws MarketDataException;

	void dispose();

}
