/*
 * An OHLC bar series whose four price keys are fixed at construction. The keys are stored before
 * initSeries runs because initSeries calls getSeriesIndices, which reads them. After that the
 * constructor sets the selected entries from the style's four colors. createChart supplies an
 * OhlcBarRenderer of default bar type, and writeXml writes its colors as an "ohlcp" element.
 */
package app.chart.series;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.common.NDChartType;

import java.io.IOException;
import java.util.Map;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

import app.chart.xml.DefaultPlotParameters;
import app.chart.model.SubscriptionKey;
import app.chart.series.model.ExtendedStyle;
import app.util.ColorUtils;
import app.chart.helper.ChartUtils;
import app.chart.plot.OhlcBarRenderer;
import chart.style.Tick;
import app.chart.xy.AbstractXYChartRenderer;

/**
 * An OHLC chart with configurable render settings.
 */
public class XmlSeries extends BaseBarSeries {

	/**
	 * Keys used to look up the series indices and joined into the XML "ref" attribute.
	 */
	public final String openKey;
	public final String highKey;
	public final String lowKey;
	public final String closeKey;

	public XmlSeries(double[] granularList, ExtendedStyle style, SubscriptionKey key,
			ChartData2 values, Map<String, Integer> seriesPosition, String openKey, String highKey, String lowKey,
			String closeKey, int renderIndex) {
		this.openKey = openKey;
		this.highKey = highKey;
		this.lowKey = lowKey;
		this.closeKey = closeKey;
		// Must come after the key assignments, since initSeries calls getSeriesIndices, which
		// reads these fields.
		initSeries(granularList, values, seriesPosition, key, renderIndex);
		// The selected entries follow this order: fill, line, text, outline.
		Tick[] selectedEntries = new Tick[4];
		selectedEntries[0] = new Tick(style.getFillColor(), null);
		selectedEntries[1] = new Tick(style.getLineColor(), null);
		selectedEntries[2] = new Tick(style.getTextColor(), null);
		selectedEntries[3] = new Tick(style.getOutlineColor(), null);
		getRenderer().setSelectedEntries(selectedEntries);
	}

	@Override
	public int getIconResId() {
		return R.drawable.ic_tb_ohlc_normal;
	}

	@Override
	public NDChartType getChartType() {
		return ChartUtils.getChartType(getClass());
	}

	@Override
	public AbstractXYChartRenderer createChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer mrenderer) {
		return new OhlcBarRenderer(dataset, mrenderer, BarChart.Type.DEFAULT);
	}

	@Override
	public int[] getSeriesIndices(Map<String, Integer> seriesPosition) {
		return mapKeysToIndices(seriesPosition, openKey, highKey, lowKey, closeKey);
	}

	@Override
	public void writeXml(XmlSerializer serializer, DefaultPlotParameters params) throws IllegalArgumentException, IllegalStateException,
			IOException {
		// The cast holds because createChart always returns an OhlcBarRenderer.
		OhlcBarRenderer ohlcr = (OhlcBarRenderer) chart;
		serializer.startTag("", "ohlcp");
		// The keys are joined with "|", for example "opens|highs|lows|closes".
		serializer.attribute("", "ref", openKey + "|" + highKey + "|" + lowKey + "|" + closeKey);
		serializer.attribute("", "vis", Boolean.toString(true));
		// The stroke width is always written as "2"; it is not read from the style.
		serializer.attribute("", "sw", "2");
		serializer.attribute("", "cstk", ColorUtils.toRgbaHex(ohlcr.getEqualColor()));
		serializer.attribute("", "ustk", ColorUtils.toRgbaHex(ohlcr.getUpColor()));
		serializer.attribute("", "dstk", ColorUtils.toRgbaHex(ohlcr.getDownColor()));
		serializer.attribute("", "ostk", ColorUtils.toRgbaHex(ohlcr.getFourthColor()));
		serializer.endTag("", "ohlcp");
	}

}
