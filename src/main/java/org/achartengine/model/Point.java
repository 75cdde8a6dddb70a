package org.achartengine.model;

import java.io.Serializable;

/**
 * A point of a drawing on a chart: mX is the bar index, mY the value, mIdX the time (ms) of the bar. A point past
 * the last bar is marked as such and keeps how many bars past the end it lies.
 */
public class Point implements Serializable {
	/** The serial version id. */
	public static final long serialVersionUID = 1L;

	public double mX;
	public double mY;
	public double mIdX;
	public boolean isDraggable = true;
	/** Whether the point is selected (being dragged). */
	public boolean selected;
	private boolean pastEnd;
	private int barsPastEnd;
	private int lastIndex;

	public Point() {
	}

	public Point(double x, double y) {
		mX = x;
		mY = y;
	}

	public Point(double x, double y, double idX) {
		this(x, y);
		mIdX = idX;
	}

	/** Moves the point. */
	public void setPosition(double x, double y) {
		mX = x;
		mY = y;
	}

	/** Sets the bar index. */
	public void setX(double x) {
		mX = x;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** Whether (x, y) lies within the tolerances of this point. */
	public boolean isNear(double x, double y, double toleranceX, double toleranceY) {
		return Math.abs(x - mX) <= toleranceX && Math.abs(y - mY) <= toleranceY;
	}

	public double getX() {
		return mX;
	}

	public double getY() {
		return mY;
	}

	/** The time of the point's bar. */
	public double getTime() {
		return mIdX;
	}

	public void setPastEnd(boolean pastEnd) {
		this.pastEnd = pastEnd;
	}

	public boolean isPastEnd() {
		return pastEnd;
	}

	public void setBarsPastEnd(int barsPastEnd) {
		this.barsPastEnd = barsPastEnd;
	}

	public int getBarsPastEnd() {
		return barsPastEnd;
	}

	/** Sets the index of the series' last bar. */
	public void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
	}

	/** A copy of this point. */
	public Point copy() {
		Point copy = new Point(mX, mY, mIdX);
		copy.isDraggable = isDraggable;
		copy.selected = selected;
		copy.pastEnd = pastEnd;
		copy.barsPastEnd = barsPastEnd;
		copy.lastIndex = lastIndex;
		return copy;
	}
}
