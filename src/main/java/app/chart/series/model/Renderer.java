/*
 * Draws one item onto a canvas at position x, y with the given paint.
 */
package app.chart.series.model;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Renderer {

	public abstract void draw(Canvas canvas, Paint toolPaint, float x, float y);
}
