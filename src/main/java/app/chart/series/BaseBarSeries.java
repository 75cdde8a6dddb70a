/*
 * Base for OHLC bar charts fed from default chart data. initSeries must run first: it builds the
 * single StudyConfig series and its style, gets the renderer from the subclass's createChart and
 * the color indices from getSeriesIndices, and loads any initial data. updateData and setOhlcData
 * turn the "times", "opens", "highs", "lows" and "closes" series into arrays, optionally aligned
 * to a granularity list, and store them in that StudyConfig. update passes the latest values on to
 * it. Input keys and output series come from ApplicationChartDatabase, and the data-map getters
 * return null.
 */
package app.chart.series;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.util.HashMap;
import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import app.chart.study.AppConfig2;
import app.chart.model.SubscriptionKey;
import app.chart.cache.SeriesRegistry;
import app.chart.StudyConfig;
import chart.style.DefaultSeriesStyle;
import chart.style.SeriesStyle;
import app.chart.xy.AbstractXYChartRenderer;

public abstract class BaseBarSeries extends BaseSeriesXml implements ChartResult {

	/**
	 * Maps each price key to a series position: lows 0, highs 1, opens 2, closes 3. Passed to
	 * mapKeysToIndices with the default keys, it gives [0, 1, 2, 3].
	 */
	public static final Map<String, Integer> seriesIndexByKey = new HashMap<String, Integer>();
	static {
		seriesIndexByKey.put("opens", 2);
		seriesIndexByKey.put("highs", 1);
		seriesIndexByKey.put("lows", 0);
		seriesIndexByKey.put("closes", 3);
	}

	/**
	 * Sets up the chart and its renderer and, if values are given, fills in
	 * their data.
	 * 
	 * @param granularList List of granularity values
	 * @param values chart data, may be null
	 * @param seriesPosition series index by key
	 * @param key key of the chart series
	 * @param renderIndex index for the studies to match the right renderer
	 */
	public final void initSeries(double[] granularList, ChartData2 values, Map<String, Integer> seriesPosition, SubscriptionKey key,
			int renderIndex) {

		StudyConfig series = new StudyConfig(key);
		SeriesStyle rendererSettings = new DefaultSeriesStyle();
		rendererSettings.setLabelCount(0);
		rendererSettings.setPosition(renderIndex);
		// The base value grows with screen density; a density of 2.0 gives 10.0.
		rendererSettings.setBaseValue((double) (AppConfig2.density * 5.0F));

		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeriesAt(0, series);
		XYMultipleSeriesRenderer mrenderer = new XYMultipleSeriesRenderer();
		mrenderer.addSeriesRenderer(rendererSettings);

		// chart must be set before updateData runs below, because getSeriesSettings reaches the
		// series through chart.
		chart = createChart(dataset, mrenderer);

		// A depth of 0 uses the single index 0 with mode 0; any other depth uses the subclass's
		// indices with mode 3.
		if (series.getDepth() == 0) {
			rendererSettings.setColors(new int[] { 0 });
			rendererSettings.mode = 0;
		} else {
			rendererSettings.setColors(getSeriesIndices(seriesPosition));
			rendererSettings.mode = 3;
		}

		// With null values the series stays empty until updateData or setOhlcData is called.
		if (values != null) {
			updateData(granularList, values.getDataCopy());
		}

	}

	/**
	 * Creates the Chart.
	 * 
	 * @param dataset Chart dataset
	 * @param mrenderer Chart renderer
	 * @return Chart renderer
	 */
	public abstract AbstractXYChartRenderer createChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer mrenderer);

	/**
	 * Gets the series indices.
	 * 
	 * @param seriesPosition series index by key
	 * @return indices of the series
	 */
	public abstract int[] getSeriesIndices(Map<String, Integer> seriesPosition);

	/**
	 * Gets the renderer settings for the series.
	 * 
	 * @return Renderer settings
	 */
	@Override
	public final SeriesStyle getRenderer() {
		// Returns the only style added in initSeries, so it is valid only after initSeries has set
		// chart.
		return chart.getRenderer().getSeriesRendererAt(0);
	}


	@Override
	public final String[] getInputKeys() {
		return ApplicationChartDatabase.buildDefaultChartOutputSeriesCodes();
	}

	/**
	 * Gets the data series.
	 * 
	 * @return data series
	 */
	@Override
	public final StudyConfig getSeriesSettings() {
		// The cast holds because initSeries puts a StudyConfig at index 0.
		return (StudyConfig) chart.getDataset().getSeriesAt(0);
	}

	@Override
	public final SeriesRegistry buildDummyOutputSeries(ApplicationChartDatabase mdb, String marketCode, String exchangeCode, int granularity)
			throws MarketDataException {
		return	mdb.buildDummyDefaultChartOutputSeries(marketCode, exchangeCode, granularity);
	}

	/**
	 * Builds the default chart output series for the given chart data.
	 * 
	 * @return output series
	 */
	@Override
	public final SeriesRegistry getOffset(ChartData2 values) {
		return ApplicationChartDatabase.buildDefaultChartOutputSeries(values);
	}

	@Override
	public final Map<String, Series> getSeriesData() {
		return null;
	}

	@Override
	public final Map<String, Series> getInputData() {
		return null;
	}

	@Override
	public final Map<String, Double> getLatestValues() {
		return null;
	}

	@Override
	public final void update(boolean updateList, double leftSupport, double rightSupport, double middleSupport, double lastValue,
			double maxLabel, double minLabel, Map<String, Double> values) {
		StudyConfig sh = getSeriesSettings();
		// maxLabel is cast to long before it is multiplied by 1000, so its fraction is lost: 12.7
		// becomes 12000. The arguments go out in a different order from the parameters, and that
		// order must match StudyConfig.updateSeries.
		sh.updateSeries(updateList, (long) maxLabel * 1000, middleSupport, lastValue, rightSupport, leftSupport);
	}

	@Override
	public final void updateData(double[] granularList, Map<String, Series> seriesData) {
		// All five keys must be present; a missing key yields null, which setOhlcData then
		// dereferences.
		Series timeStamps = seriesData.get("times");
		Series opens = seriesData.get("opens");
		Series highs = seriesData.get("highs");
		Series lows = seriesData.get("lows");
		Series closes = seriesData.get("closes");
		setOhlcData(granularList, timeStamps, opens, highs, lows, closes);
	}

	@Override
	public final void updateSeries(double[] granularityList, Map<String, Series> seriesData, Map<String, Series> minMaxMap) {
	}

	/**
	 * Fills the chart series with time stamps and OHLC values. With a
	 * granularity list, the values are aligned to its time stamps and missing
	 * ones are NaN.
	 */
	public final void setOhlcData(double[] granularList, Series times, Series opens, Series highs, Series lows, Series closes) {
		double[] timeStamps;
		double[] series1;
		double[] series2;
		double[] series3;
		double[] series4;

		// Without a granularity list, the time stamps are stored newest-index-first: times [t0,
		// t1, t2] become [t2, t1, t0] times 1000. The four price arrays are copied in source
		// order.
		if (granularList == null) {

			int count = times.getValueCount();

			timeStamps = new double[count];
			for (int i = 0; i < count; i++) {
				timeStamps[i] = times.getValueUnchecked(count - 1 - i) * 1000;
			}

			series1 = toDoubleArray(opens);
			series2 = toDoubleArray(highs);
			series3 = toDoubleArray(lows);
			series4 = toDoubleArray(closes);

		} else {

			int granularSize = granularList.length;
			timeStamps = new double[granularSize];
			series1 = new double[granularSize];
			series2 = new double[granularSize];
			series3 = new double[granularSize];
			series4 = new double[granularSize];

			// The scan restarts just after the last match, so each source row is used at most
			// once. Slots are filled from last to first, so the source times must run in that
			// order.
			int fromIndex = 0;
			double series1One;
			double series2One;
			double series3One;
			double series4One;
			// Trace: granularList [1000, 2000, 3000] with times [3, 2]. Slot 2 matches k=0 and
			// sets fromIndex to 1, slot 1 matches k=1, and slot 0 finds nothing and keeps NaN.
			for (int index = granularSize - 1; index >= 0; index--) {

				double timeX = granularList[index];
				series1One = Double.NaN;
				series2One = Double.NaN;
				series3One = Double.NaN;
				series4One = Double.NaN;

				for (int k = fromIndex; k < times.getValueCount(); k++) {
					double x = times.getValueUnchecked(k) * 1000;
					// The match needs exact double equality between the granular time and the
					// scaled source time.
					if (timeX == x) {
						fromIndex = k + 1;
						series1One = opens.getValueUnchecked(k);
						series2One = highs.getValueUnchecked(k);
						series3One = lows.getValueUnchecked(k);
						series4One = closes.getValueUnchecked(k);
						break;
					}
				}

				timeStamps[index] = timeX;
				series1[index] = series1One;
				series2[index] = series2One;
				series3[index] = series3One;
				series4[index] = series4One;
			}
		}

		StudyConfig sh = getSeriesSettings();
		// The arrays are passed as opens, closes, highs, lows, not in parameter order.
		sh.setSeries(timeStamps, series1, series4, series2, series3);

	}

	/**
	 * Returns indices in low, high, open, close order. Unboxing throws NullPointerException if any
	 * key is missing from seriesPosition.
	 */
	public static int[] mapKeysToIndices(Map<String, Integer> seriesPosition, String openKey, String highKey, String lowKey, String closeKey) {
		final int openIndex = seriesPosition.get(openKey);
		final int highIndex = seriesPosition.get(highKey);
		final int lowIndex = seriesPosition.get(lowKey);
		final int closeIndex = seriesPosition.get(closeKey);
		return new int[] { lowIndex, highIndex, openIndex, closeIndex };
	}

	/**
	 * Copies every value, starting at index 0, into a new array of the series' length.
	 */
	public static double[] toDoubleArray(Series series) {
		double[] array = new double[series.getValueCount()];
		series.copyValues(0, array, 0, series.getValueCount());
		return array;
	}

	@Override
	public final boolean isOwnedBy(InterestHandle2 handle) {
		return false;
	}

	@Override
	public final String getStudyCode() {
		return "CHART";
	}

	@Override
	public final void close() throws MarketDataException {}

}
