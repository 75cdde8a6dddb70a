/*
 * Adds a scroll-to-end flag to the parsed chart content and turns the panel mappings into the
 * weight array that the chart loader applies to its plot bounds.
 */
package app.chart.xml;

import app.util.holder.IdSource;

import com.veldefen.atas.framework.markets.MarketDataManager;

public class SimpleChartContent extends ChartContent {

	public boolean scrollToEnd = false;

	public SimpleChartContent(MarketDataManager marketDataManager, IdSource idSource) {
		super(marketDataManager, idSource);
	}

	public void setScrollToEnd(boolean scrollToEnd) {
		this.scrollToEnd = scrollToEnd;
	}

	public boolean isScrollToEnd() {
		return scrollToEnd;
	}

	public void applyStyle(String chartType) {

	}


	/**
	 * One entry per panel mapping in list order, so an empty list gives an empty array; mappings
	 * with prices 0.6 and 0.4 give [0.6, 0.4].
	 */
	public double[] getValues() {
		double[] values = new double[panelMappings.size()];
		for (int i = 0; i < panelMappings.size(); i++) {
			PlotLevel plotLevel = panelMappings.get(i);
			values[i] = plotLevel.getPrice();
		}
		return values;
	}

}
