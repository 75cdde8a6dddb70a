/*
 * A dot series whose constructor zeroes the renderer width after the parent constructor has run,
 * and which saves itself as one dcp element flagged visible and referencing its value key.
 */
package app.chart.series;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData2;

import java.io.IOException;
import java.util.Map;

import app.chart.holder.LinePlotParameters;
import app.chart.model.SubscriptionKey;
import app.chart.series.model.XmlWritable;
import chart.style.SeriesStyle;
import app.chart.xml.DefaultPlotParameters;

import org.xmlpull.v1.XmlSerializer;

public class ArrowRenderer extends DotSeries {

	public ArrowRenderer(double[] newData, XmlWritable shape, LinePlotParameters params, SubscriptionKey subscriptionKey, ChartData2 chartData, String title, Map<String, Integer> offset, int position) {
		super(newData, shape, params, subscriptionKey, chartData, title, offset, position);
		SeriesStyle renderer = this.getRenderer();
		// Placed after the super call so this zero replaces any width the parent constructor gave
		// the renderer.
		renderer.setWidth(0);
	}

	@Override
	public int getIconResId() {
		return R.drawable.ic_tb_dotchart_pressed;
	}
	
	@Override
	public void writeXml(XmlSerializer xml, DefaultPlotParameters params) throws IllegalArgumentException, IllegalStateException, IOException {
		xml.startTag("", "dcp");
		xml.attribute("", "vis", Boolean.toString(true));
		xml.attribute("", "ref", getValueKey());
		xml.endTag("", "dcp");
	}

}
