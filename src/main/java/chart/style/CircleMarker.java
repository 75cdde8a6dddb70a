/*
 * Draws a point marker as a circle of fixed radius, a filled disc in one color outlined in
 * another, and also carries a label and exposes its settings through getters.
 */
package chart.style;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.series.model.Renderer;

public class CircleMarker extends Renderer {
	public final float radius;
	public final int fillColor;
	public final int strokeColor;
	public final String label;

	public CircleMarker(int fillColor, int strokeColor, float radius, String label) {
		this.radius = radius;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.label = label;
    }

	public final float getRadius() {
		return radius;
	}


    public int getStrokeColor() {
        return strokeColor;
    }

	@Override
	public final void draw(Canvas canvas, Paint paint, float x, float y) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(this.fillColor);
		canvas.drawCircle(x, y, this.radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(this.strokeColor);
        canvas.drawCircle(x, y, this.radius, paint);
	}

    public int getFillColor() {
        return fillColor;
    }


    public String getLabel() {
        return label;
    }
}
