/*
 * Holds the mutable display settings of one chart series, together with its tick entries and the
 * currently selected ticks. Fields are public and also reached through getters and setters, so
 * every holder of the object sees the same state. The selection depends on call order: setEntries
 * seeds it only when none exists, and getSelectedValue reads its first tick.
 */
package chart.style;

import android.graphics.Paint;

import org.achartengine.renderer.BasicStroke;

public class SeriesStyle {

    public boolean isVisible() {
        return visible;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Needs a non-empty array while no selection exists, since ticks[0] is read. A selection
     * already set is kept as is: setEntries([A,B]) on a fresh style selects [A], and a later
     * setEntries([C]) still leaves [A] selected.
     */
    public void setEntries(Tick[] ticks) {
        entries = ticks;
        if(selectedEntries == null) selectedEntries = new Tick[] {ticks[0]};
    }

    /**
     * Replaces the selection outright; null or an empty array here makes getSelectedValue fail.
     */
    public void setSelectedEntries(Tick[] selectedEntries) {
        this.selectedEntries = selectedEntries;
    }

    public void setColor(int currentColor) {
        this.color = currentColor;
    }

    public void setShape(int shapeByIndex) {
        this.shape = shapeByIndex;
    }

    public int getShape() {
        return shape;
    }

    public Tick[] getSelectedEntries() {
        return selectedEntries;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public void setAlpha(int value) {
        alpha = value;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean visible;

    public int position;
    public Tick[] entries;
    public float size = 10f;
    public boolean filled;
    public int color;
    public int[] colors;
    public int shape;
    public BasicStroke stroke;
    public float width;
    public int labelCount;

    /**
     * Starts with a one-element color list holding 0, mode 0 and disabled; size is 10 from its
     * initializer, the other numbers are 0 and entries, stroke and selectedEntries start null.
     */
    public SeriesStyle() {
        Paint.Align align = Paint.Align.CENTER;
        colors = new int[] {0};
        mode = 0;
        enabled = false;
    }

    public int mode;

    public Tick[] getEntries() {
        return entries;
    }


    public boolean isFilled() {
        return filled;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setFilled(boolean value) {
        this.filled = value;
    }

    public void setBaseValue(double baseValue) {
    }

    public int[] getColors() {
        return colors;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public int getZOrder() {
        return zOrder;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /**
     * Returns the value of the first selected tick only; it throws before any selection exists,
     * for example on a new style before setEntries is called.
     */
    public int getSelectedValue() {
        return selectedEntries[0].getValue();
    }

    public float getSize() {
        return size;
    }

    public int alpha;
    public boolean enabled;

    public BasicStroke getStroke() {
        return stroke;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Tick[] selectedEntries;
    public int zOrder;
    public double baseValue;

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    /** Bars past the last one that this style's series reaches, which the pan limits leave room for. */
    public int requiredOffset;

    public int getRequiredOffset() {
        return requiredOffset;
    }

    public int spacing;
    public int startIndex;

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
