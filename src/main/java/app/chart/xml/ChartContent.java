/*
 * Holds what a chart template parse produces: chart items by line index, panel mappings,
 * trading-analysis lines and the main chart index, line count and panel count. Parsers fill it
 * through the setters and putLine. Readers take the values back, and buildLinesPerPanel regroups
 * the items by the panel whose mapping contains their index.
 */
package app.chart.xml;

import app.util.holder.IdSource;

import app.chart.ChartItem;

import com.veldefen.atas.framework.markets.MarketDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ChartContent extends DrawingBase {

	/**
	 * Keyed by the first argument of putLine; buildLinesPerPanel treats that key as a line index.
	 */
	public Map<Integer, ChartItem> linesByIndex = new HashMap<>();
	public List<PlotLevel> panelMappings = new ArrayList<>();
	public List<ChartValueHolder> tradingAnalysis = new ArrayList<>();

	public int mainChartIndex = 0;
	public int lineCount = 0;
	/**
	 * Starts at one panel until a parser sets another count.
	 */
	public int panelCount = 1;

	public ChartContent(MarketDataManager marketDataManager, IdSource idSource) {
		super(marketDataManager, idSource);
	}

	public void putLine(int panelIndex, ChartItem item) {
		// A second item for the same key replaces the first.
		linesByIndex.put(panelIndex, item);
	}

	public final int getMainChartIndex() {
		return mainChartIndex;
	}

	public final List<PlotLevel> getPanelMappings() {
		return panelMappings;
	}

	public List<ChartValueHolder> getTradingAnalysis() {
		return tradingAnalysis;
	}

	public void addTradingAnalysis(ChartValueHolder line) {
		tradingAnalysis.add(line);
	}

	public final void setMainChartIndex(int mainChartIndex) {
		this.mainChartIndex = mainChartIndex;
	}

	public int getPanelCount() {
		return panelCount;
	}

	public void setPanelCount(int panelCount) {
		this.panelCount = panelCount;
	}

	/**
	 * Returns the live map, so changes by the caller show up in later calls.
	 */
	public final Map<Integer, ChartItem> getLines() {
		return linesByIndex;
	}

	/**
	 * Each item goes to the first panel mapping, in list order, whose index set contains its key.
	 * Items that no mapping contains are left out. For example, items {0:a, 1:b} with one mapping
	 * of id 7 holding 0 and 1 give {7:[a, b]}, with order inside a panel following the HashMap's
	 * iteration.
	 */
	public final HashMap<Integer, ArrayList<ChartItem>> buildLinesPerPanel() {
		final HashMap<Integer, ArrayList<ChartItem>> linesPerPanel = new HashMap<>();

		for (Map.Entry<Integer, ChartItem> entry : linesByIndex.entrySet()) {
			final int lineIndex = entry.getKey();
			final ChartItem chartItem = entry.getValue();

			for (PlotLevel panel : panelMappings) {
				if (panel.containsIndex(lineIndex)) {
					int panelId = panel.getLevelId();
					ArrayList<ChartItem> panelItems = linesPerPanel.get(panelId);
					if (panelItems == null) {
						panelItems = new ArrayList<>();
						linesPerPanel.put(panelId, panelItems);
					}
					panelItems.add(chartItem);
					break;
				}
			}

		}
		return linesPerPanel;
	}

	public final int getLineCount() {
		return lineCount;
	}

	public final void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}
}
