package app.chart.series;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.common.NDChartType;

import java.io.IOException;
import java.util.Map;

import app.chart.model.SubscriptionKey;
import app.chart.plot.ThreeColorBarChart;
import app.chart.series.model.StyleOverride;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xy.AbstractXYChartRenderer;
import chart.style.SeriesStyle;
import chart.style.Tick;
import app.util.ColorUtils;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

/**
 * Candlestick series keyed by four input names. The order open, high, low, close is kept in both
 * the index lookup and the saved ref.
 */
public class CandleStickSeries extends BaseBarSeries {

	public final String openKey;
	public final String highKey;
	public final String lowKey;
	public final String closeKey;

	public CandleStickSeries(double[] newData, StyleOverride seriesSettings, SubscriptionKey s, ChartData2 cd, Map<String, Integer> seriesRefs, String openKey, String highKey, String lowKey, String closeKey, int offset) {
		SeriesStyle renderer;
		this.openKey = openKey;
		this.highKey = highKey;
		this.lowKey = lowKey;
		this.closeKey = closeKey;
		initSeries(newData, cd, seriesRefs, s, offset);
		// Normal entries hold the stroke color first and the fill color second. The selected state
		// uses the single style color.
		Tick[] entries = new Tick[]
				{
						new Tick(seriesSettings.getStrokeColor(), null),
						new Tick(seriesSettings.getFillColor(), null)
				};
		Tick[] selectedColor = new Tick[]
				{
						new Tick(seriesSettings.getColor(), null)
				};
		renderer = getRenderer();
		renderer.setEntries(entries);
		renderer.setSelectedEntries(selectedColor);
	}

	@Override
	public int getIconResId() {
		return R.drawable.ic_tb_candlestick_normal;
	}

	@Override
	public NDChartType getChartType() {
		return NDChartType.CANDLE_STICK;
	}

	@Override
	public AbstractXYChartRenderer createChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer r) {
		return new ThreeColorBarChart(dataset, r, BarChart.Type.DEFAULT);
	}

	@Override
	public int[] getSeriesIndices(Map<String, Integer> seriesRefs) {
		return BaseBarSeries.mapKeysToIndices(seriesRefs, openKey, highKey, lowKey, closeKey);
	}

	@Override
	public void writeXml(XmlSerializer xml, DefaultPlotParameters params) throws IllegalArgumentException, IllegalStateException, IOException {
		// createChart returns a ThreeColorBarChart, so this cast holds.
		ThreeColorBarChart renderer = (ThreeColorBarChart) this.chart;
		xml.startTag("", "csp");
		// Joins the four keys with '|'. For example, keys "o", "h", "l", "c" give "o|h|l|c".
		xml.attribute("", "ref", this.openKey + "|" + this.highKey + "|" + this.lowKey + "|" + this.closeKey);
		xml.attribute("", "vis", Boolean.toString(true));
		xml.attribute("", "sw", "0.5");
		xml.attribute("", "bw", "10");

		// Color attributes are written when any of the three renderer colors differs from the
		// candlestick defaults. If all of them match, all three are left out.
		StyleOverride defaults = params.getDefaultCandleStickPlotParameters();
		int stroke = defaults.getStrokeColor();
		int fill = defaults.getFillColor();
		int pressed = defaults.getColor();
		if (renderer.getPositiveColor() != pressed
				|| renderer.getNegativeColor() != fill
				|| renderer.getBaseColor() != stroke) {
			// colors differ from the defaults
			xml.attribute("", "stk", ColorUtils.toRgbaHex(renderer.getPositiveColor()));
			xml.attribute("", "ucfl", ColorUtils.toRgbaHex(renderer.getNegativeColor()));
			xml.attribute("", "dcfl", ColorUtils.toRgbaHex(renderer.getBaseColor()));
		}

		xml.endTag("", "csp");
	}


}
