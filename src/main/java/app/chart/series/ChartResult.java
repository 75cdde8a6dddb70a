/*
 * Contract for a chart series. Bulk data arrives through updateData and updateSeries, and live bar
 * values arrive through update. It exposes its input keys, data maps and latest values. It can
 * write itself as XML and supply its style, chart and toolbar icon. close releases it and may
 * throw MarketDataException. getLatestValues produces the map that update takes as its data
 * argument, so the two must agree on key names.
 */
package app.chart.series;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.common.NDChartType;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.util.Map;

import app.chart.StudyConfig;
import app.chart.cache.SeriesRegistry;
import chart.style.SeriesStyle;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xy.AbstractXYChartRenderer;

import org.xmlpull.v1.XmlSerializer;

public interface ChartResult {

	/**
	 * Passes the latest values on for rendering.
	 * 
	 * @param newBar is true if a new bar is formed.
	 * @param data see {@link #getLatestValues()}
	 */
	void update(
			boolean newBar,
			double open, double high, double low, double close,
			double change, double changePercent,
			Map<String, Double> data);

	void updateData(double[] newData, Map<String, Series> latestChartData);

	void updateSeries(double[] newData, Map<String, Series> data, Map<String, Series> latestChartData);

	boolean isOwnedBy(InterestHandle2 handle);

	String[] getInputKeys();

	String getStudyCode();
	
	Map<String, Series> getInputData();
	
	Map<String, Series> getSeriesData();
	
	Map<String, Double> getLatestValues();

	NDChartType getChartType();

	void close() throws MarketDataException;
	
	void writeXml(XmlSerializer xml, DefaultPlotParameters params) throws IllegalArgumentException, IllegalStateException, IOException;

	StudyConfig getSeriesSettings();
	
	SeriesStyle getRenderer();

	AbstractXYChartRenderer getChart();

	int getIconResId();

	SeriesRegistry getOffset(ChartData2 cd);

	/**
	 * Builds a SeriesRegistry of the given length through the parser for a market and time-zone
	 * id, and may throw MarketDataException.
	 */
	SeriesRegistry buildDummyOutputSeries(ApplicationChartDatabase parser, String seriesMarket, String findTimeZoneByMarket, int length) throws MarketDataException;


}
