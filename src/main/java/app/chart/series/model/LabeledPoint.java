/*
 * Pairs a fixed label with an int value that can change after creation; PointList.fillFrom stores
 * ARGB colors in that value.
 */
package app.chart.series.model;

/**
 * Chart point to support text labels.
 *
 */
public class LabeledPoint {

	public final String label;

	public int value;

	public LabeledPoint(int value, String label) {
		this.value = value;
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
