/*
 * Adapts a study subscription to the chart series contract and forwards drawing, styling and
 * saving to a bar-series delegate. The subscription handle is kept in a SyncHolder, and every data
 * read goes through it. Output series come from the handle's data map, inputs such as times come
 * from the study's chart data via getDataCopy, and latest values come from the study's four output
 * series. Those latest values feed update, which passes only the study's open, high, low and close
 * on to the delegate.
 */
package app.chart.series;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.common.NDChartType;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.chart.StudyConfig;
import app.chart.cache.SeriesRegistry;
import app.chart.helper.ChartUtils;
import chart.style.SeriesStyle;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xy.AbstractXYChartRenderer;
import app.util.holder.SyncHolder;

import org.xmlpull.v1.XmlSerializer;

public class HeikinAshiSeries implements ChartResult {

	/**
	 * The positions are lows 0, highs 1, opens 2 and closes 3, the same low, high, open, close
	 * order that OhlcSeries.getSeriesIndices returns.
	 */
	public static final Map<String, Integer> ohlcIndices = new HashMap<String, Integer>();
	public final BaseBarSeries delegate;
	public final SyncHolder<InterestHandle2> sourceHolder;
	
	@Override
	public final boolean isOwnedBy(InterestHandle2 handle) {
		// This is an identity comparison, so an equal but distinct handle does not count as the
		// owner.
		return this.sourceHolder.get() == handle;
	}

	static {
		ohlcIndices.put("opens", 2);
		ohlcIndices.put("highs", 1);
		ohlcIndices.put("lows", 0);
		ohlcIndices.put("closes", 3);
	}
	
	public HeikinAshiSeries(double[] newData, InterestHandle2 handle, BaseBarSeries delegate) {
		this.delegate = delegate;
		this.sourceHolder = new SyncHolder<InterestHandle2>(handle);
		
		// delegate and sourceHolder must be assigned first, because both data reads below go
		// through the holder.
		Map<String, Series> series = getSeriesData();
		Map<String, Series> data = this.getInputData();
		// The input map supplies "times", and the handle's data supplies the four price series.
		this.updateSeries(newData, data, series);
	}
	
	@Override
	public final void update(boolean newBar, double open,
			double high, double low, double close, double change,
			double changePercent, Map<String, Double> latestValues) {
		// The open, high, low and close arguments are ignored in favour of these map entries. Each
		// of the four keys must be present, because unboxing a missing one throws
		// NullPointerException.
		double o = latestValues.get("opens");
		double h = latestValues.get("highs");
		double l = latestValues.get("lows");
		double c = latestValues.get("closes");
		// The delegate receives null instead of the values map.
		this.delegate.update(newBar, o, h, l, c, change, changePercent, null);
	}

	@Override
	public int getIconResId() {
		return R.drawable.ic_tb_heikinashi_normal;
	}
	
	/**
	 * Does nothing, so data reaches the delegate only through updateSeries.
	 */
	@Override
	public final void updateData(double[] newData, Map<String, Series> latestChartData) {
	}
	
	@Override
	public final void updateSeries(double[] newData, Map<String, Series> data, Map<String, Series> seriesData) {
		Series times = data.get("times");
		Series o = seriesData.get("opens");
		Series h = seriesData.get("highs");
		Series l = seriesData.get("lows");
		Series c = seriesData.get("closes");
		this.delegate.setOhlcData(newData, times, o, h, l, c);
	}

	@Override
	public final Map<String, Series> getSeriesData() {
		InterestHandle2 handle = this.sourceHolder.get();
		return handle.getData();
	}
	
	@Override
	public final Map<String, Series> getInputData() {
		InterestHandle2 handle = this.sourceHolder.get();
		StudyData<?> study = handle.getStudy();
		return study.getChartData().getDataCopy();
	}

	@Override
	public final Map<String, Double> getLatestValues() {
		InterestHandle2 handle = this.sourceHolder.get();
		StudyData<?> study = handle.getStudy();
		double open = study.getOutputSeries("opens").getLatestValue();
		double high = study.getOutputSeries("highs").getLatestValue();
		double low = study.getOutputSeries("lows").getLatestValue();
		double close = study.getOutputSeries("closes").getLatestValue();
		// The keys match the ones update reads, so this map can be passed straight back to update.
		Map<String, Double> result = new HashMap<String, Double>();
		result.put("opens", open);
		result.put("highs", high);
		result.put("lows", low);
		result.put("closes", close);
		return result;
	}

	@Override
	public NDChartType getChartType() {
		return ChartUtils.getChartType(HeikinAshiSeries.class);
	}

	@Override
	public SeriesRegistry buildDummyOutputSeries(ApplicationChartDatabase parser, String seriesMarket, String tzId, int length) throws MarketDataException {
		return parser.buildDummyHeikinAshiChartOutputSeries(seriesMarket, tzId, length);
	}

	@Override
	public SeriesRegistry getOffset(ChartData2 cd) {
		InterestHandle2 handle1 = this.sourceHolder.get();
		StudyData<?> study1 = handle1.getStudy();
		return ApplicationChartDatabase.buildHeikinAshiChartOutputSeries(study1);
	}

	@Override
	public void close() throws MarketDataException {
		InterestHandle2 handle = this.sourceHolder.get();
		handle.close();
	}

	@Override
	public String getStudyCode() {
		return HeikinAshiProperty.STUDY_CODE;
	}

	@Override
	public String[] getInputKeys() {
		// These are the same four keys, in the same open, high, low, close order, that
		// getLatestValues fills.
		return new String[]{"opens", "highs", "lows", "closes"};
	}

	@Override
	public void writeXml(XmlSerializer xml, DefaultPlotParameters params) throws IllegalArgumentException, IllegalStateException, IOException {
		delegate.writeXml(xml, params);
	}

	@Override
	public StudyConfig getSeriesSettings() {
		return delegate.getSeriesSettings();
	}

	@Override
	public SeriesStyle getRenderer() {
		return delegate.getRenderer();
	}

	@Override
	public AbstractXYChartRenderer getChart() {
		return delegate.getChart();
	}

}
