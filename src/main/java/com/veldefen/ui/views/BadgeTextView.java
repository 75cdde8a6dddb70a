/*
 * A text view that paints a badge behind its text: a red filled circle when the styled shape
 * attribute is 0, and a red filled rectangle for any other value. Either shape is then outlined in
 * white, and TextView draws the text on top last.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.veldefen.android.chart.R;

public class BadgeTextView extends TextView {
    public int shape = 0;

    public Paint paint = new Paint();

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initPaint();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BadgeTextView);
        // Defaults to 0, the circle, when the attribute is absent.
        shape = a.getInt(R.styleable.BadgeTextView_nd_app_shape, 0);
        a.recycle();
    }

    public final void initPaint() {
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect bounds = canvas.getClipBounds();
        paint.setStyle(Paint.Style.FILL);
        // Style and color are reset at the start of every draw, because the previous draw left the
        // paint in white stroke mode.
        paint.setColor(0xffff0000);

        if (shape == 0) {
            // The radius is half the width, regardless of height. For example, a 40 by 20 view
            // gets radius 20 around a center 10 from the top, so the circle reaches past the top
            // and bottom edges.
            int radius = getWidth() / 2;
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xffffffff);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
        } else {
            canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xffffffff);
            canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
        }
        super.onDraw(canvas);
    }
}
