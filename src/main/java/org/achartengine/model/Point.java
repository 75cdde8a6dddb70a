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
	public boolean a;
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
	public void a(double x, double y) {
		mX = x;
		mY = y;
	}

	/** Sets the bar index. */
	public void a(double x) {
		mX = x;
	}

	public boolean a() {
		return a;
	}

	public void a(boolean selected) {
		a = selected;
	}

	/** Whether (x, y) lies within the tolerances of this point. */
	public boolean a(double x, double y, double toleranceX, double toleranceY) {
		return Math.abs(x - mX) <= toleranceX && Math.abs(y - mY) <= toleranceY;
	}

	public double b() {
		return mX;
	}

	public double b_5() {
		return mX;
	}

	public double getX() {
		return mX;
	}

	public double c() {
		return mY;
	}

	public double getY() {
		return mY;
	}

	/** The time of the point's bar. */
	public double a_5() {
		return mIdX;
	}

	public void b(boolean pastEnd) {
		this.pastEnd = pastEnd;
	}

	public boolean b_4() {
		return pastEnd;
	}

	public void a(int barsPastEnd) {
		this.barsPastEnd = barsPastEnd;
	}

	public int a_8() {
		return barsPastEnd;
	}

	/** Sets the index of the series' last bar. */
	public void b(int lastIndex) {
		this.lastIndex = lastIndex;
	}

	/** A copy of this point. */
	public Point a_6() {
		Point copy = new Point(mX, mY, mIdX);
		copy.isDraggable = isDraggable;
		copy.a = a;
		copy.pastEnd = pastEnd;
		copy.barsPastEnd = barsPastEnd;
		copy.lastIndex = lastIndex;
		return copy;
	}
}
