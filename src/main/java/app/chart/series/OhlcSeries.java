/*
 * A three-key bar series drawn by an OhlcRenderer. The constructor stores the high, low and close
 * keys, initialises data through the base class and sets three selected style entries.
 * getSeriesIndices maps those keys to input positions, and writeXml saves the keys and the
 * renderer's three colors as an hlcp element.
 */
package app.chart.series;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.common.NDChartType;

import java.io.IOException;
import java.util.Map;

import app.chart.helper.ChartUtils;
import app.chart.model.SubscriptionKey;
import app.chart.plot.OhlcRenderer;
import app.chart.series.model.BaseStyle;
import chart.style.SeriesStyle;
import chart.style.Tick;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xy.AbstractXYChartRenderer;
import app.util.ColorUtils;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

public class OhlcSeries extends BaseBarSeries {

	public final String highKey;
	public final String lowKey;
	public final String closeKey;
	
	public OhlcSeries(double[] newData, BaseStyle seriesSettings,
					  SubscriptionKey s, ChartData2 cd, Map<String, Integer> seriesRefs,
					  String p1, String p2, String p3, String p4, int offset) {
		this.highKey = p1;
		this.lowKey = p2;
		this.closeKey = p3;

		initSeries(newData, cd, seriesRefs, s, offset);
		Tick[] entries = new Tick[]
				{
						new Tick(seriesSettings.getLineColor(), null),
						new Tick(seriesSettings.getFillColor(), null),
						new Tick(seriesSettings.getTextColor(), null)
				};
		SeriesStyle renderer = getRenderer();
		renderer.setSelectedEntries(entries);
	}

	@Override
	public int getIconResId() {
		return R.drawable.ic_tb_ohlc_normal;
	}

	@Override
	public NDChartType getChartType() {
		// The type is looked up by runtime class, so a subclass resolves to its own chart type.
		return ChartUtils.getChartType(getClass());
	}

	@Override
	public AbstractXYChartRenderer createChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer r) {
		return new OhlcRenderer(dataset, r, BarChart.Type.DEFAULT);
	}

	@Override
	public int[] getSeriesIndices(Map<String, Integer> seriesRefs) {
		// Each lookup unboxes an Integer, so a key missing from seriesRefs throws
		// NullPointerException.
		int high = seriesRefs.get(this.highKey);
		int low  = seriesRefs.get(this.lowKey);
		// the close key may carry a prefix separated by '|'
		int openIse = this.closeKey.indexOf("|") + 1;
		// indexOf returns -1 when no '|' is present, so the offset becomes 0 and the whole key is
		// used. For "x|closes" the offset is 2 and the lookup uses "closes".
		int close = seriesRefs.get(this.closeKey.substring(openIse));
		// The order is low, high, open, close, and the open position always comes from the fixed
		// "opens" key.
		return new int[]{low, high, seriesRefs.get("opens"), close};
	}

	@Override
	public void writeXml(XmlSerializer xml, DefaultPlotParameters params) throws IllegalArgumentException, IllegalStateException, IOException {
		OhlcRenderer renderer = (OhlcRenderer) this.chart;
		xml.startTag("", "hlcp");
		// The close key is written as stored, prefix included.
		xml.attribute("", "ref", this.highKey + "|" + this.lowKey + "|" + this.closeKey);
		xml.attribute("", "vis", Boolean.toString(true));
		xml.attribute("", "sw", "1");
		xml.attribute("", "cstk", ColorUtils.toRgbaHex(renderer.getFlatColor()));
		xml.attribute("", "ustk", ColorUtils.toRgbaHex(renderer.getDownColor()));
		xml.attribute("", "dstk", ColorUtils.toRgbaHex(renderer.getUpColor()));
		xml.endTag("", "hlcp");
	}


}
