/*
 * Ordered, mutable list of labeled points backed by an ArrayList; fillFrom seeds an empty list
 * from colors or from another list.
 */
package app.chart.series.model;

import com.veldefen.atas.framework.markets.property.DrawColor;

import java.util.ArrayList;
import java.util.List;

public class PointList {
	public final List<LabeledPoint> points = new ArrayList<LabeledPoint>();

	public void addPoint(int value, String label) {
		points.add(new LabeledPoint(value, label));
	}

	public void insertPoint(int index, int value, String label) {
		points.add(index, new LabeledPoint(value, label));
	}

	public void addEntry(LabeledPoint labeledPoint) {
		points.add(labeledPoint);
	}

	public int size() {
		return points.size();
	}

	public LabeledPoint getPoint(int i) {
		return points.get(i);
	}

	/**
	 * The array holds the same point objects as the list, so changing a value through it changes
	 * the list too.
	 */
	public LabeledPoint[] toArray() {
		LabeledPoint[] points = new LabeledPoint[this.points.size()];
		for (int i = 0; i < this.points.size(); i++) {
			points[i] = this.points.get(i);
		}
		return points;
	}

	public void clear() {
		points.clear();
	}

	/**
	 * Acts only on an empty list; e.g. three colors give three points with their ARGB values and
	 * the shared label. Without colors, the source points are shared as-is, and points must be
	 * non-null.
	 */
	public void fillFrom(String label, DrawColor[] colors, PointList points) {
		if (this.points.size() == 0) {
			if (colors != null && colors.length > 0) {
				for (int i = 0; i < colors.length; i++) {
					addPoint(colors[i].getArgb(), label);
				}
			} else {
				for (int i = 0; i < points.size(); i++) {
					addEntry(points.getPoint(i));
				}
			}
		}
	}
}
