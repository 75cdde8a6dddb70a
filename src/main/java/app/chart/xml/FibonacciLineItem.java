/*
 * Mutable bean that gathers one Fibonacci line item while it is loaded: its type, left and right
 * expansion, value and percent display flags, a duration, an optional tlnType, two optional colors
 * and an ordered list of points. All fields are public and can also be reached through the
 * accessors.
 */
package app.chart.xml;

import java.util.LinkedList;
import java.util.List;

/**
 * A bean used for loading FibonacciItems.
 *
 */
public class FibonacciLineItem {

	public String lineType;
	public boolean expandFiboLeft;
	public boolean expandFiboRight;
	public boolean showValues;
	public boolean showPercent;
	public long durationMillis;
	public String tlnType;
	/**
	 * Both colors stay null until their setters run; toString shows linePlotColor but neither
	 * secondaryPlotColor nor durationMillis.
	 */
	public Integer linePlotColor;
	public Integer secondaryPlotColor;

	public List<FibonacciPoint> fibonacciPoints;

	public FibonacciLineItem(final String lineType, final boolean expandFiboLeft,
			final boolean expandFiboRight, final boolean showValues,
			final boolean showPercent, final long duration) {
		super();
		this.lineType = lineType;
		this.expandFiboLeft = expandFiboLeft;
		this.expandFiboRight = expandFiboRight;
		this.showValues = showValues;
		this.showPercent = showPercent;
		// Points start empty and keep the order in which addFibonacciPoint appends them.
		this.fibonacciPoints = new LinkedList<FibonacciPoint>();
		// The constructor's duration is multiplied by 1000 to give durationMillis, so 60 becomes
		// 60000.
		this.durationMillis = duration * 1000;
	}

	public String getLineType() {
		return lineType;
	}

	public boolean isExpandFiboRight() {
		return expandFiboRight;
	}

	public boolean isShowPercent() {
		return showPercent;
	}

	public boolean isShowValues() {
		return showValues;
	}

	@Override
	public String toString() {
		return "FibonacciLineItemXML [lineType=" + lineType
				+ ", expandFiboLeft=" + expandFiboLeft + ", expandFiboRight="
				+ expandFiboRight + ", showValues=" + showValues
				+ ", showPercent=" + showPercent + ", tlnType=" + tlnType
				+ ", linePlotColor=" + linePlotColor + ", fibonacciPoints="
				+ fibonacciPoints +  "]";
	}

	public boolean isExpandFiboLeft() {
		return expandFiboLeft;
	}

	public Integer getLinePlotColor() {
		return linePlotColor;
	}

	public void setTlnType(String tlnType) {
		this.tlnType = tlnType;
	}

	public void setLinePlotColor(Integer linePlotColor) {
		this.linePlotColor = linePlotColor;
	}

	public Integer getSecondaryPlotColor() {
		return secondaryPlotColor;
	}

	public void setSecondaryPlotColor(Integer linePlotColor) {
		this.secondaryPlotColor = linePlotColor;
	}
	
	/**
	 * Returns the live list, so changes a caller makes show up in this item.
	 */
	public List<FibonacciPoint> getFibonacciPoints() {
		return fibonacciPoints;
	}

	public void addFibonacciPoint(FibonacciPoint fibonacciPoint) {
		this.fibonacciPoints.add(fibonacciPoint);
	}

	public long getDurationMillis() {
		return durationMillis;
	}
}
