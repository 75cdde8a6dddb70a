/*
 * XmlSeries subclass for coloured OHLC bars; construction is left entirely to the parent. writeXml
 * writes a "cohlcp" element holding the key reference, fixed visibility and stroke width, and four
 * colours read from the renderer. Chart type comes from the class literal, and the icon is the
 * coloured OHLC drawable.
 */
package app.chart.holder;

import app.chart.helper.ChartUtils;
import app.chart.model.SubscriptionKey;
import app.chart.plot.OhlcBarRenderer;
import app.chart.series.XmlSeries;
import app.chart.series.model.ExtendedStyle;
import app.chart.xml.DefaultPlotParameters;
import app.util.ColorUtils;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.common.NDChartType;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public class OhlcSeries extends XmlSeries {
	
	public OhlcSeries(double[] xRange,
		ExtendedStyle plotParams,
		SubscriptionKey sk,
		ChartData2 atasData,
		Map<String, Integer> keyMap,
		String key1,  String key2, String key3, String key4, int increment) {
		super(xRange, plotParams, sk, atasData, keyMap, key1, key2, key3, key4, increment);
	}

	@Override
	public void writeXml(XmlSerializer serializer, DefaultPlotParameters xml) 
			throws IllegalArgumentException, IllegalStateException, IOException {
		// The chart must be an OhlcBarRenderer here, otherwise the cast throws ClassCastException.
		OhlcBarRenderer barChart = (OhlcBarRenderer) this.chart;
		
		serializer.startTag("", "cohlcp");
		// The four keys are inherited from XmlSeries, and are joined as "open|high|low|close".
		serializer.attribute("", "ref", openKey + "|" + highKey + "|" + lowKey + "|" + closeKey);
		serializer.attribute("", "vis", Boolean.toString(true));
		serializer.attribute("", "sw", "2");
		// All four colours are written each time, with no comparison against defaults, unlike
		// HollowCandleSeries.
		serializer.attribute("", "cstk", 
				ColorUtils.toRgbaHex(barChart.getEqualColor()));
		serializer.attribute("", "ustk", 
				ColorUtils.toRgbaHex(barChart.getUpColor()));
		serializer.attribute("", "dstk", 
				ColorUtils.toRgbaHex(barChart.getDownColor()));
		serializer.attribute("", "ostk", 
				ColorUtils.toRgbaHex(barChart.getFourthColor()));
		serializer.endTag("", "cohlcp");
		
	}

	@Override
	public NDChartType getChartType() {
		return ChartUtils.getChartType(OhlcSeries.class);
	}

	@Override
	public int getIconResId() {
		return R.drawable.ic_tb_ohlc_colored;
	}
}
