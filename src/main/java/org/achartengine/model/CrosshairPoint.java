package org.achartengine.model;

/**
 * A crosshair point on a chart panel.
 */
public class CrosshairPoint extends Point {
	/** The serial version id. */
	public static final long serialVersionUID = 1L;

	public int type;
	public boolean isEnabled;
	public boolean isDragging;
	/**
	 * Set together with the coordinates by setPosition.
	 */
	public int panelID;

	/**
	 * Sets the point coordinates and the panel it belongs to.
	 */
	public void setPosition(double x, double y, int panelID) {
	  super.setPosition(x, y);
		this.panelID = panelID;
	}
}
