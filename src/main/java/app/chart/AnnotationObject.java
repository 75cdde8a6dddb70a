/*
 * Models a text annotation: its text, font family, font size, a line color and a fill color, added
 * to the points and flags inherited from ChartItem. The line color is copied into the inherited
 * color at construction and in setLineColor, so getColor matches getLineColor after either one.
 * Dragging moves only the end point and holds the start point still.
 */
package app.chart;

import android.graphics.Color;

import app.chart.study.AppConfig2;
import app.ui.widgets.font.FontRegistry;

import com.veldefen.android.chart.R;

public class AnnotationObject extends ChartItem {
    public int lineColor = Color.parseColor("#ff33b5e5");
    public int fillColor = Color.parseColor("#99949494");
    public String fontFamily = FontRegistry.defaultFontName;
    public String text = "Sample Text";
    public int fontSize = FontRegistry.defaultTextSize;

    public AnnotationObject(int timeScaleSelection) {
        super(timeScaleSelection);
        // Type 4 is fixed for every annotation.
        super.setType(4);
        setColor(lineColor);
    }

    @Override
    public void dragTo(double x, double y) {
        // The start point may still be null before placement. Once it exists it is made
        // non-draggable and deselected, so only the end point moves.
        if (getStartPoint() != null) {
            getStartPoint().isDraggable = false;
            getStartPoint().setSelected(false);
        }
        getLineEndPoint().setPosition(x, y);
    }

    @Override
    public ChartItem copy() {
        AnnotationObject annotation = new AnnotationObject(initialTimeScale);
        annotation.text = text;
        annotation.fontFamily = fontFamily;
        annotation.fontSize = fontSize;
        annotation.lineColor = lineColor;
        annotation.fillColor = fillColor;

        // copyTo adds the inherited color, layer, type, points and label, so the copy's color
        // matches its lineColor whenever the original's did.
        return (AnnotationObject) super.copyTo(annotation);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public String getText() {
        return text;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setBackgroundColor(int color) {
        this.fillColor = color;
    }

    public void setLineColor(int color) {
        this.lineColor = color;

        setColor(lineColor);
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getBackgroundColor() {
        return fillColor;
    }

    @Override
    public String getCaption() {
        // The localized caption is fetched once; clearCache forces a new lookup.
        if (cachedName == null) {
            cachedName = AppConfig2.resources.getString(R.string.annotation);
        }

        return cachedName;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }
}
