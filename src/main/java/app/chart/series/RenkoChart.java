/*
 * Adapts a renko study, reached through a study handle, to ChartResult and hands all drawing to a
 * wrapped BaseBarSeries. The constructor reads the handle's data and a copy of the study's chart
 * data, then pushes them through updateSeries into the bar series. Latest values, output series
 * and the time-stamp count come from the study. Settings, renderer, chart and XML come from the
 * bar series, and close closes the handle.
 */
package app.chart.series;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.renko.RenkoProperty;
import com.veldefen.common.NDChartType;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import app.chart.xml.DefaultPlotParameters;
import app.chart.cache.SeriesRegistry;
import app.util.holder.SyncHolder;
import app.chart.helper.ChartUtils;
import app.chart.StudyConfig;
import chart.style.SeriesStyle;
import app.chart.xy.AbstractXYChartRenderer;

public class RenkoChart implements ChartResult {

	/**
	 * The same key-to-position map as in BaseBarSeries.
	 */
	public static final Map<String, Integer> seriesIndexByKey = new HashMap<String, Integer>();
	static {
		seriesIndexByKey.put("opens", 2);
		seriesIndexByKey.put("highs", 1);
		seriesIndexByKey.put("lows", 0);
		seriesIndexByKey.put("closes", 3);
	}

	public final BaseBarSeries ohlcChart;
	/**
	 * Every method reads the handle through this holder, so they all see the handle stored here.
	 */
	public final SyncHolder<InterestHandle2> studyRef;

	public RenkoChart(double[] granularList, InterestHandle2 handle, BaseBarSeries ohlcChart) {
		this.ohlcChart = ohlcChart;
		this.studyRef = new SyncHolder<InterestHandle2>(handle);
		// The second map is passed as seriesData, so time stamps come from the study's chart data
		// copy and prices come from the handle's data.
		Map<String, Series> in = getSeriesData();
		Map<String, Series> out = getInputData();
		updateSeries(granularList, out, in);
	}

	@Override
	public int getIconResId() {
		return R.drawable.ic_tb_renko_normal;
	}

	@Override
	public final Map<String, Series> getSeriesData() {
		InterestHandle2 handle = studyRef.get();
		return handle.getData();
	}

	@Override
	public final Map<String, Series> getInputData() {
		InterestHandle2 handle = studyRef.get();
		ChartData2 data = handle.getStudy().getChartData();
		return data.getDataCopy();
	}

	@Override
	public final Map<String, Double> getLatestValues() {
		InterestHandle2 handle = studyRef.get();
		StudyData<?> source = handle.getStudy();
		Series opensSeries = source.getOutputSeries("opens");
		Series highsSeries = source.getOutputSeries("highs");
		Series lowsSeries = source.getOutputSeries("lows");
		Series closesSeries = source.getOutputSeries("closes");
		// The local names do not match their contents: maxLabel holds the latest open, leftSupport
		// the high, rightSupport the low and lastValue the close. Each is stored under its proper
		// key.
		double maxLabel = opensSeries.getLatestValue();
		double leftSupport = highsSeries.getLatestValue();
		double rightSupport = lowsSeries.getLatestValue();
		double lastValue = closesSeries.getLatestValue();
		Map<String, Double> values = new HashMap<String, Double>();
		values.put("opens", maxLabel);
		values.put("highs", leftSupport);
		values.put("lows", rightSupport);
		values.put("closes", lastValue);
		return values;
	}

	@Override
	public NDChartType getChartType() {
		return ChartUtils.getChartType(RenkoChart.class);
	}

	/**
	 * Does nothing; data reaches the bar series only through updateSeries.
	 */
	@Override
	public final void updateData(double[] granularList, Map<String, Series> seriesData) {
	}

	@Override
	public final void updateSeries(double[] granularityList, Map<String, Series> seriesData, Map<String, Series> minMaxMap) {
		Series timeStamps = seriesData.get("times");
		Series opens = minMaxMap.get("opens");
		Series highs = minMaxMap.get("highs");
		Series lows = minMaxMap.get("lows");
		Series closes = minMaxMap.get("closes");
		ohlcChart.setOhlcData(granularityList, timeStamps, opens, highs, lows, closes);
	}

	@Override
	public final void update(boolean updateList, double leftSupport, double rightSupport, double middleSupport, double lastValue,
			double maxLabel, double minLabel, Map<String, Double> values) {
		// values must hold all four keys, or unboxing throws NullPointerException.
		double open = values.get("opens");
		double high = values.get("highs");
		double low = values.get("lows");
		double close = values.get("closes");
		// Trace: open, high, low and close land in leftSupport, rightSupport, middleSupport and
		// lastValue. BaseBarSeries.update then passes maxLabel*1000, low, close, high, open to
		// StudyConfig.updateSeries and ignores the null map.
		ohlcChart.update(updateList, open, high, low, close, maxLabel, minLabel, null);
	}

	@Override
	public final boolean isOwnedBy(InterestHandle2 handle) {
		// Compares references, so only the exact handle given to the constructor counts.
		return studyRef.get() == handle;
	}

	/**
	 * Gets the handle connected to the series.
	 * 
	 * @return study handle
	 */
	public InterestHandle2 getHandle() {
		return studyRef.get();
	}

	@Override
	public StudyConfig getSeriesSettings() {
		return ohlcChart.getSeriesSettings();
	}

	@Override
	public SeriesStyle getRenderer() {
		return ohlcChart.getRenderer();
	}

	@Override
	public AbstractXYChartRenderer getChart() {
		return ohlcChart.getChart();
	}

	public int getTimeStampCount() {
		InterestHandle2 handle = studyRef.get();
		StudyData<?> study = handle.getStudy();
		return study.getTimeStamps().getValueCount();
	}

	@Override
	public SeriesRegistry buildDummyOutputSeries(ApplicationChartDatabase mdb, String marketCode, String exchangeCode, int granularity)
			throws MarketDataException {
		return	mdb.buildDummyRenkoChartOutputSeries(marketCode, exchangeCode, granularity);
	}

	@Override
	public SeriesRegistry getOffset(ChartData2 values) {
		InterestHandle2 handle = studyRef.get();
		StudyData<?> study = handle.getStudy();
		// The values argument is not used; the series are built from the handle's study.
		return ApplicationChartDatabase.buildRenkoChartOutputSeries(study);
	}

	@Override
	public void close() throws MarketDataException {
		// Closing the handle is the only cleanup, since the wrapped bar series' close does
		// nothing.
		InterestHandle2 handle = studyRef.get();
		handle.close();
	}

	@Override
	public String getStudyCode() {
		return RenkoProperty.STUDY_CODE;
	}

	@Override
	public String[] getInputKeys() {
		return new String[] { "opens", "highs", "lows", "closes" };
	}

	@Override
	public void writeXml(XmlSerializer serializer, DefaultPlotParameters params) throws IllegalArgumentException, IllegalStateException,
			IOException {
		// The XML is whatever the wrapped series writes, such as an "ohlcp" element for an
		// XmlSeries.
		ohlcChart.writeXml(serializer, params);
	}

}
