/*
 * View that fills its area inside the padding with a rounded rectangle in a single color. setColor
 * stores the color and calls invalidate, so the next draw uses it. The color starts at 0, which is
 * fully transparent.
 */
package com.veldefen.ui.views;

import app.chart.study.AppConfig2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundedRectView extends View {
	public Paint paint;
	public int color;
	
	public RoundedRectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.paint = new Paint();
		this.color = 0;
	}

	public RoundedRectView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedRectView(final Context context) {
		this(context, null);
	}

	
	public int getColor() {
		return this.color;
	}
	
	public void setColor(final int color) {
		this.color = color;
		invalidate();
	}
	
	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		this.paint.setColor(this.color);
		this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
		final RectF rect = new RectF(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
		// The corner radius is 3 scaled by the app's density value, e.g. 6 px in both directions
		// at density 2.
		canvas.drawRoundRect(rect, 3.0f * AppConfig2.density, 3.0f * AppConfig2.density, this.paint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
}
