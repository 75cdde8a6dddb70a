/*
 * Holds the index, group index, size and label of one marker and makes CircleMarkerStyle writers
 * from them. getLatestPoint pairs the index with the label as a LabeledPoint.
 */
package app.chart.series.marker;

import app.chart.series.model.LabeledPoint;
import app.chart.series.model.Series;
import app.chart.series.model.XmlWritable;

public class MarkerStyleSpec extends Series {

	public final int index;
	public final float size;
	public final String label;
	public final int groupIndex;

	public MarkerStyleSpec(int index, int groupIndex, float size, String label) {
		this.index = index;
		this.groupIndex = groupIndex;
		this.size = size;
		this.label = label;
	}

	@Override
	public LabeledPoint getLatestPoint() {
		return new LabeledPoint(index, label);
	}

	public int getGroupIndex() {
		return groupIndex;
	}

	@Override
	public XmlWritable getWriter() {
		// Makes a new writer on each call, built from the stored fields.
		return new CircleMarkerStyle(index, groupIndex, size, label);
	}

	@Override
	public XmlWritable createWriter(int index, String name) {
		// The given index is used as both the index and the group index; size and label come from
		// the stored fields.
		return new CircleMarkerStyle(index, index, size, label);
	}

	public int getIndex() {
		return index;
	}

	public float getSize() {
		return size;
	}
	

}
