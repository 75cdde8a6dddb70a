package org.achartengine.chart;

/**
 * The shapes a point of a series can be drawn with.
 */
public enum PointStyle {
  X, CIRCLE, TRIANGLE, SQUARE, DIAMOND, POINT
}
