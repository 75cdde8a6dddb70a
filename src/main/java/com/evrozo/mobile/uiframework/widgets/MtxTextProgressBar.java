/*
 * Draws a text label over a standard progress bar, placed near the right side and vertically
 * centred. The setters store the label, colour or size and request a redraw through
 * postInvalidate, so they may be called from any thread, and onDraw reads the fields after the bar
 * itself is drawn. XML attributes supply the initial text and colour, while the size stays 14 px
 * unless set in code.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.evrozo.mobile.uiframework.R;

public class MtxTextProgressBar extends ProgressBar {
    private String text = "";
    private int textColor = Color.BLACK;
    /**
     * Raw pixels, passed straight to Paint.setTextSize with no sp conversion.
     */
    private float textSize = 14;

    public MtxTextProgressBar(Context context) {
        super(context);
    }

    public MtxTextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttrs(attrs);
    }

    public MtxTextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttrs(attrs);
    }

    /**
     * A missing text attribute yields null, which setText turns into an empty string.
     */
    private void setAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TextProgressBar, 0, 0);
            setText(typedArray.getString(R.styleable.TextProgressBar_text));
            setTextColor(typedArray.getColor(R.styleable.TextProgressBar_textColor, Color.BLACK));
            typedArray.recycle();
        }

    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        int x = getWidth() - rect.right;
        // Subtracting the bounds centre centres the glyphs vertically: height 40 with bounds
        // centre -5 puts the baseline at 25.
        int y = getHeight() / 2 - rect.centerY();
        canvas.drawText(text, x, y, textPaint);
    }

    /**
     * Null becomes an empty string so onDraw can always measure the text.
     */
    public synchronized void setText(String text) {
        if (text != null) {
            this.text = text;
        } else {
            this.text = "";
        }
        postInvalidate();
    }

    public synchronized void setTextColor(int textColor) {
        this.textColor = textColor;
        postInvalidate();
    }

    public synchronized void setTextSize(float textSize) {
        this.textSize = textSize;
        postInvalidate();
    }
}
