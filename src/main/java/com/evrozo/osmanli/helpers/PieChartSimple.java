/*
 * Draws a horizontal bar of two filled, anti-aliased rectangles, each 20 pixels high, placed side
 * by side from the left edge. The first width comes from sizes[0] in colors[0] and the second from
 * sizes[1] in colors[1]. Alpha and colour filter requests are ignored, and the drawable always
 * reports itself as opaque.
 */
package com.evrozo.osmanli.helpers;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class PieChartSimple extends Drawable {
	private final double[] sizes;
	private final int[] colors;

	/**
	 * Both arrays are kept by reference, and draw reads index 0 and 1 of each, so each array needs
	 * at least two entries.
	 */
	public PieChartSimple(double[] data, int[] colors) {
		sizes = data;
		this.colors = colors;
	}

	private Paint createFirstPaint() {
		Paint paint = new Paint();
		paint.setColor(colors[0]);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		return paint;
	}

	private Paint createSecondPaint() {
		Paint paint = new Paint();
		paint.setColor(colors[1]);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		return paint;
	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		final int height = 20;

		// The width is truncated toward zero by the int cast, so 30.7 becomes 30.
		Rect firstRect = new Rect(0, 0, (int) sizes[0], height);
		canvas.drawRect(firstRect, createFirstPaint());

		// The second rectangle starts where the first ends. With sizes {30.7, 50.2} it spans x 30
		// to 80.
		Rect secondRect = new Rect(firstRect.right, 0, firstRect.right + (int) sizes[1], height);
		canvas.drawRect(secondRect, createSecondPaint());
	}

	@Override
	public void setAlpha(int i) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}
}
