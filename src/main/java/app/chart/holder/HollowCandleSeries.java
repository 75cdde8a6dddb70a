/*
 * Chart series for hollow candles built from open, high, low and close keys. The constructor
 * stores the keys, runs initSeries and then sets two renderer entries from the stroke and fill
 * colours and one selected entry from the plain colour. getSeriesIndices maps the keys to data
 * indices in open, high, low, close order, createChart returns a candlestick renderer, and
 * writeXml writes an "hcp" element whose colours appear only when they differ from the candlestick
 * defaults.
 */
package app.chart.holder;

import app.chart.model.SubscriptionKey;
import app.chart.plot.CandleStickRenderer;
import app.chart.plot.ThreeColorBarChart;
import app.chart.series.BaseBarSeries;
import app.chart.series.model.StyleOverride;
import chart.style.SeriesStyle;
import chart.style.Tick;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xy.AbstractXYChartRenderer;
import app.util.ColorUtils;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.common.NDChartType;

import java.io.IOException;
import java.util.Map;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

public class HollowCandleSeries extends BaseBarSeries {
	public final String closeKey;
	public final String highKey;
	public final String lowKey;
	public final String openKey;

	public HollowCandleSeries(double[] xRange,
		StyleOverride plotParams,
		SubscriptionKey sk,
		ChartData2 atasData,
		Map<String, Integer> keyMap,
		String openKey,  String highKey, String lowKey, String closeKey, int increment) {
		this.openKey = openKey;
		this.highKey = highKey;
		this.lowKey = lowKey;
		this.closeKey = closeKey;
		initSeries(xRange, atasData, keyMap, sk, increment);

		// Entry order is stroke colour first, fill colour second.
		Tick[] seriesPoints = {
				new Tick(plotParams.getStrokeColor(), null), 
				new Tick(plotParams.getFillColor(), null)};
		
		Tick[] selectedSeriesPoints = {
				new Tick(plotParams.getColor(), null)}; 
				
		SeriesStyle seriesStyle = getRenderer();
		seriesStyle.setEntries(seriesPoints);       
		seriesStyle.setSelectedEntries(selectedSeriesPoints);
	}

	@Override
	public NDChartType getChartType() {
		return NDChartType.HOLLOW_CANDLES;
	}

	@Override
	public int getIconResId() {
		return R.drawable.ic_tb_hollow_candles;
	}

	@Override
	public int[] getSeriesIndices(Map<String, Integer> keyIndexMap) {
		// Order here is open, high, low, close and must match what the renderer expects per index.
		return BaseBarSeries.mapKeysToIndices(keyIndexMap, openKey, highKey, lowKey, closeKey);
	}

	@Override
	public AbstractXYChartRenderer createChart(XYMultipleSeriesDataset dataSet, XYMultipleSeriesRenderer renderer) {
		return new CandleStickRenderer(dataSet, renderer, BarChart.Type.DEFAULT);
	}

	@Override
	public void writeXml(XmlSerializer serializer, DefaultPlotParameters xml)
			throws IllegalArgumentException, IllegalStateException,
			IOException { 

		// The chart must be a ThreeColorBarChart at this point, otherwise the cast throws
		// ClassCastException.
		ThreeColorBarChart barChart = (ThreeColorBarChart) this.chart;  

		serializer.startTag("", "hcp");
		// Example: keys "o", "h", "l", "c" give ref "o|h|l|c".
		serializer.attribute("", "ref", openKey + "|" + this.highKey + "|" + lowKey + "|" + closeKey);
		// Visibility is written as true, with fixed strings for sw and bw.
		serializer.attribute("", "vis", Boolean.toString(true));
		serializer.attribute("", "sw", "0.5");
		serializer.attribute("", "bw", "10");

		StyleOverride defaultParameters = xml.getDefaultCandleStickPlotParameters();  
		// Comparison pairs: positive colour against the default colour, negative against the
		// default fill, base against the default stroke.
		int colorUp = defaultParameters.getColor();
		int colorDown = defaultParameters.getFillColor();
		int colorEqual = defaultParameters.getStrokeColor();

		// Colours are written when any of the three differs from the defaults; if all match,
		// none are written.
		if (barChart.getPositiveColor() != colorUp || barChart.getNegativeColor() != colorDown || 
				barChart.getBaseColor() != colorEqual) {
			// Attribute mapping is stk from the positive colour, ucfl from the negative and dcfl
			// from the base, each as an RGBA hex string.
			serializer.attribute("", "stk", 
					ColorUtils.toRgbaHex(barChart.getPositiveColor()));
			serializer.attribute("", "ucfl",
					ColorUtils.toRgbaHex(barChart.getNegativeColor()));
			serializer.attribute("", "dcfl",
					ColorUtils.toRgbaHex(barChart.getBaseColor()));
		}

		serializer.endTag("", "hcp");
	}
}
