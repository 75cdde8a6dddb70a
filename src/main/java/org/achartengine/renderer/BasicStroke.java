package org.achartengine.renderer;

import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;

import java.io.Serializable;

/**
 * How a series line is stroked: cap, join, miter and an optional dash pattern with its phase.
 */
public class BasicStroke implements Serializable {
  /** The solid line style. */
  public static final BasicStroke SOLID = new BasicStroke(Cap.BUTT, Join.MITER, 4, null, 0);
  /** The dashed line style. */
  public static final BasicStroke DASHED = new BasicStroke(Cap.ROUND, Join.BEVEL, 10, new float[] { 10, 10 }, 1);
  /** The dot line style. */
  public static final BasicStroke DOTTED = new BasicStroke(Cap.ROUND, Join.BEVEL, 5, new float[] { 2, 10 }, 1);

  private final Cap cap;
  private final Join join;
  private final float miter;
  private final float[] intervals;
  private final float phase;

  public BasicStroke(Cap cap, Join join, float miter, float[] intervals, float phase) {
    this.cap = cap;
    this.join = join;
    this.miter = miter;
    this.intervals = intervals;
    this.phase = phase;
  }

  /** The cap. */
  public Cap getCap() {
    return cap;
  }

  /** The join. */
  public Join getJoin() {
    return join;
  }

  /** The miter. */
  public float getMiter() {
    return miter;
  }

  /** The dash intervals, or null for a solid line. */
  public float[] getIntervals() {
    return intervals;
  }

  /** The dash phase. */
  public float getPhase() {
    return phase;
  }
}
