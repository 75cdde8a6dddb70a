/*
 * An OhlcSeries variant that keeps the parent's data setup, index mapping and renderer, and
 * differs in its chart-type lookup, toolbar icon and saved element name.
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
import app.chart.xml.DefaultPlotParameters;
import app.util.ColorUtils;

import org.xmlpull.v1.XmlSerializer;

public class HlcSeries extends OhlcSeries {

	public HlcSeries(double[] newData, BaseStyle seriesSettings, SubscriptionKey handle, ChartData2 chartData, Map<String, Integer> offset, String p1, String p2, String p3, String p4, int position) {
		super(newData, seriesSettings, handle, chartData, offset, p1, p2, p3, p4, position);
	}

	@Override
	public NDChartType getChartType() {
		return ChartUtils.getChartType(HlcSeries.class);
	}

	@Override
	public void writeXml(XmlSerializer xml, DefaultPlotParameters params) throws IllegalArgumentException, IllegalStateException, IOException {
		OhlcRenderer renderer = (OhlcRenderer) chart;
		xml.startTag("", "chlcp");
		// The saved ref joins the high, low and close keys with '|', for example "h|l|c", and no
		// open key is written.
		xml.attribute("", "ref", this.highKey + "|" + this.lowKey + "|" + this.closeKey);
		xml.attribute("", "vis", Boolean.toString(true));
		xml.attribute("", "sw", "1");
		// The stroke attributes cstk, ustk and dstk take the renderer's flat, down and up colors
		// in that order, each as an RGBA hex string.
		xml.attribute("", "cstk", ColorUtils.toRgbaHex(renderer.getFlatColor()));
		xml.attribute("", "ustk", ColorUtils.toRgbaHex(renderer.getDownColor()));
		xml.attribute("", "dstk", ColorUtils.toRgbaHex(renderer.getUpColor()));
		xml.endTag("", "chlcp");
	}

	@Override
	public int getIconResId() {
		return R.drawable.ic_tb_hlc_colored;
	}

}
