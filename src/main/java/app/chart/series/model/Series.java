/*
 * Abstract series that gives its latest point and XML writers for its points.
 */
package app.chart.series.model;

public abstract class Series{

	public abstract LabeledPoint getLatestPoint();

	public abstract XmlWritable getWriter();

	public abstract XmlWritable createWriter(int size, final String label);
}
