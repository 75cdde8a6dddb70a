/*
 * Enabled flag plus a point list that starts empty; the list reference is fixed, but its contents
 * can change.
 */
package app.chart.series.model;

public class Annotation {

	public final PointList points;
	public final boolean enabled;


	public Annotation(boolean enabled) {
		this.enabled = enabled;
		points = new PointList();
	}

	public PointList getPoints(){
		return points;
	}

	public boolean isEnabled(){
		return enabled;
	}

}
