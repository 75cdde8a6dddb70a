/*
 * Fixed width, height and closed flag, plus an outline point list that starts empty and can still
 * be filled after construction.
 */
package app.chart.series.model;

public class Shape {

	public final float width;
	public final float height;
	public final boolean closed;
	public final PointList outlinePoints;

	public Shape(float width, float height, boolean closed) {
		this.height = height;
		this.width = width;
		this.closed = closed;
		this.outlinePoints = new PointList();
	}

	public float getHeight(){
		return height;
	}

	public float getWidth(){
		return width;
	}

	public PointList getOutlinePoints(){
		return outlinePoints;
	}

	public boolean isClosed(){
		return closed;
	}
}
