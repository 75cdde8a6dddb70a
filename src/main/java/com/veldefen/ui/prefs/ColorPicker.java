/*
 * Draws a saturation and brightness square for one hue. A vertical white-to-black gradient is
 * multiplied with a horizontal gradient that runs from white to the current hue, and the result
 * fills the whole view. setHue stores the new hue and invalidates the view, so onDraw rebuilds the
 * horizontal gradient with the new color.
 */
package com.veldefen.ui.prefs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class ColorPicker extends View {

    /**
     * Hue, saturation and value. Only the hue slot is ever changed, so saturation and value stay 1
     * and the horizontal gradient always ends at the fully saturated, full-brightness hue.
     */
    public final float[] hsv = { 1, 1, 1 };
    public Paint paint;
    public Shader shader;

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHue(float hue) {
        hsv[0] = hue;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The vertical shader is built once, on the first draw, from the height measured at that
        // moment, so later size changes keep that first height.
        if (paint == null) {
            paint = new Paint();
            shader = new LinearGradient(0, 0, 0, getMeasuredHeight(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        }

        int rgb = Color.HSVToColor(hsv);

        Shader horiz = new LinearGradient(0, 0, getMeasuredWidth(), 0, Color.WHITE, rgb, Shader.TileMode.CLAMP);
        Shader compose = new ComposeShader(shader, horiz, PorterDuff.Mode.MULTIPLY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        paint.setShader(compose);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);

    }

}
