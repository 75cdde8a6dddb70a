/*
 * Draws free-text annotations as a filled background box holding the model's text, in its font
 * family, size and colors, and hit-tests that box. drawLabel stores the measured text width and
 * height in fields that getBounds reuses. Hit tests therefore use the size of the label drawn most
 * recently, and see zero size before any draw. Both paints change while drawing; drawLabel
 * restores the label paint and draw restores the stroke paint.
 */
package app.chart.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import app.chart.AnnotationObject;
import app.chart.ChartItem;
import app.chart.plot.ChartView;
import app.chart.study.AppConfig2;
import app.ui.widgets.font.FontRegistry;

import java.util.ArrayList;
import java.util.Map;

public class TextLabelRenderer {

    public Map<String, Typeface> typefaces;
    public float textHeight;
    public float textWidth;

    public TextLabelRenderer(ChartView renderer) {
        // The font map is fetched once, at construction.
        typefaces = FontRegistry.getFontMap();
    }

    public boolean draw(Canvas canvas, Paint paint, TextPaint labelPaint, AnnotationObject model, int type, float[] coords, float[] points, int pStartIndex,
                        int pEndIndex, int nStartIndex, int nEndIndex, int startIndex, int endIndex, float offsetX, ArrayList<String[]> values, double pipValue) {
        // Backup original paint state
        Paint.Style l_style = paint.getStyle();
        int l_alpha = paint.getAlpha();
        int l_color = paint.getColor();
        float l_width = paint.getStrokeWidth();
        // Only the start point in coords anchors the label.
        drawLabel(canvas, coords[0], coords[1], Float.NaN, Float.NaN, labelPaint, paint, model);

        paint.setStyle(l_style);
        paint.setAlpha(l_alpha);
        paint.setColor(l_color);
        paint.setStrokeWidth(l_width);
        return false;
    }

    public final void drawLabel(Canvas canvas, float x, float y, float right, float bottom, TextPaint labelPaint, Paint strokePaint, AnnotationObject model) {
        float l_width = labelPaint.getStrokeWidth();
        int l_color = labelPaint.getColor();
        Paint.Style l_style = labelPaint.getStyle();
        Typeface l_font = labelPaint.getTypeface();
        float t_size = labelPaint.getTextSize();
        Paint.Align l_align = labelPaint.getTextAlign();
        // Set color line label
        labelPaint.setStrokeWidth(0);
        labelPaint.setColor(model.getColor());
        labelPaint.setStyle(Paint.Style.STROKE);
        // Set color text font
        labelPaint.setStyle(Paint.Style.FILL);
        // A family missing from the map gives a null typeface. The catch covers exceptions such as
        // a null font map, and then the previous typeface stays in place.
        try {
            Typeface typeface = typefaces.get(model.getFontFamily());
            labelPaint.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Font size is scaled by the display density from AppConfig2.
        labelPaint.setTextSize(model.getFontSize() * AppConfig2.density);

        Paint.FontMetrics fm = labelPaint.getFontMetrics();

        String text = model.getText();
        textWidth = labelPaint.measureText(text);
        textHeight = fm.descent - fm.ascent;

        labelPaint.setTextAlign(Paint.Align.LEFT);
        // The box is centered on x and starts one text height below y. x 100, y 50, width 40 and
        // height 12 give left 80, right 120, top 62 and bottom 74.
        float textLeft = x - textWidth / 2;
        float textTop = y + textHeight;
        float textRight = x + textWidth - textWidth / 2;
        float textBottom = textTop + textHeight;
        float textBaseY = (int) (textBottom - fm.descent);

        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(model.getBackgroundColor());

        canvas.drawRect(textLeft, textTop, textRight, textBottom, strokePaint);
        canvas.drawText(text, textLeft, textBaseY, labelPaint);

        labelPaint.setTextSize(t_size);
        labelPaint.setStrokeWidth(l_width);
        labelPaint.setColor(l_color);
        labelPaint.setStyle(l_style);
        labelPaint.setTypeface(l_font);
        labelPaint.setTextAlign(l_align);
    }

    public final RectF getBounds(float[] start, float[] end) {
        float x = start[0];

        // Rebuilds the drawn box from the stored sizes; the locals named bottom and top hold its
        // upper and lower edges.
        float bottom = start[1] + textHeight;

        float right = x + textWidth - textWidth / 2;
        float left = x - textWidth / 2;
        float top = bottom + textHeight;

        return new RectF(left, bottom, right, top);
    }

    public boolean hitTest(ChartItem item, int type, float radius, float x, float y, float[] start, float[] end) {
        if (!(item instanceof AnnotationObject)) {
            return false;
        }
        RectF bbox = getBounds(start, end);
        RectF clickBbox = new RectF(x - radius, y - radius, x + radius, y + radius);
        return RectF.intersects(bbox, clickBbox);
    }
}
