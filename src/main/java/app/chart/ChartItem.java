/*
 * Base model for a chart drawing: two points, a drag anchor, color, layer, type, label, display
 * and selection flags, and the time scale it was created on. Subclasses override copy, caption,
 * slope and dragging. Each copy builds a new instance of its own class and passes it to copyTo for
 * the shared fields. Dragging changes the points in place. It moves either one selected handle or
 * the whole line, measured from the anchor that setDragAnchor first places on the line.
 */
package app.chart;

import app.chart.plot.ChartView;
import app.chart.study.AppConfig2;

import com.veldefen.android.chart.R;

import org.achartengine.model.Point;

public class ChartItem implements ChartSelectable, Comparable<ChartItem> {
    /**
     * Printed as the id in toString and carried over by copyTo.
     */
    public int layer;
    public int color;
    public int type;
    public transient boolean selected;
    public transient boolean modified;
    public boolean visible = true;
    public boolean enabled = true;
    /**
     * isTransient returns the negation of this flag.
     */
    public boolean persistent = true;
    /**
     * Set on a trading line made for a registered order or position; cleared on one handed over as the pending
     * point or added beside its parent order.
     */
    public transient boolean adding;
    public String label;
    /**
     * Both points are null until placed and again after reset; most methods below use them without
     * null checks.
     */
    public Point startPoint;
    public Point endPoint;
    /**
     * Reference position for a whole-item drag; dragTo moves it to each new position so the next
     * move is measured from there.
     */
    public Point dragAnchor;
    public transient String cachedName;
    public double rotation;
    /**
     * Fixed at construction; copies pass it on, and hasDifferentInitialTimeScale compares against
     * it.
     */
    public final int initialTimeScale;
    public int order;

    public ChartItem(int type, int startTimeScale) {
        // Delegates first so the theme's default line color is set, then records the type.
        this(startTimeScale);
        this.type = type;
    }

    public ChartItem(int startTimeScale) {
        this.initialTimeScale = startTimeScale;
        color = ChartView.getTheme().getDefaultLineColor();
    }

    public boolean isHorizontal() {
        // Only type 5 counts as horizontal here; HorizontalLineElement returns true for every
        // type.
        return type == 5;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void dragTo(double x, double y) {
        // A selected end point takes precedence over a selected start point. With neither selected
        // the whole line moves, which needs dragAnchor to be set.
        if (endPoint.isSelected()) {
            endPoint.setPosition(x, y);
        } else if (startPoint.isSelected()) {
            startPoint.setPosition(x, y);
        } else {
            // Example: anchor (10, 100) and a move to (12, 103) give deltas 2 and 3, added to both
            // points.
            final double deltaX = x - dragAnchor.mX;
            final double deltaY = y - dragAnchor.mY;
            endPoint.mX += deltaX;
            startPoint.mX += deltaX;

            endPoint.mY += deltaY;
            startPoint.mY += deltaY;

            // Without moving the anchor, the next call would add the distance from the original
            // anchor again.
            dragAnchor.mX = x;
            dragAnchor.mY = y;
        }
    }

    public void setEndPointAt(double idX, double y) {
        // A new Point replaces the old one, so references to the previous end point no longer
        // follow the item.
        endPoint = new Point(0.0, y, idX);
    }

    @Override
    public int compareTo(ChartItem another) {
        // Higher order sorts first: with orders 3 and 1 the item with order 3 gets 1 - 3 = -2 and
        // is placed ahead.
        return another.order - order;
    }

    @Override
    public String toString() {
        return "{id=" + getLayer() + ", color=" + color + ", slope=" + getSlope() + ", p1=" + startPoint + ", p2=" + endPoint + ", initialTimeScale=" + initialTimeScale + '}' + "@" + hashCode();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setStartPointState(int data, boolean period) {
        // Needs startPoint placed first.
        startPoint.setBarsPastEnd(data);
        startPoint.setPastEnd(period);
    }

    public void setStartPointAt(double idX, double y) {
        startPoint = new Point(0.0, y, idX);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public void setEndPointState(int data, boolean period) {
        endPoint.setBarsPastEnd(data);
        endPoint.setPastEnd(period);
    }

    public void setStartPointXY(double idX, double y, double idY) {
        startPoint = new Point(idY, y, idX);
    }

    public Point getLineEndPoint() {
        return endPoint;
    }

    public Point getLineStartPoint() {
        return startPoint;
    }

    public void setEndPointXY(double idX, double y, double idY) {
        endPoint = new Point(idY, y, idX);
    }

    public double getSlope() {
        if (isHorizontal()) {
            return 0;
        }

        // Rise over run: (0, 10) to (4, 18) gives 8 / 4 = 2. Equal mX values give an infinite or
        // NaN result, since double division does not throw.
        return (endPoint.mY - startPoint.mY) / (endPoint.mX - startPoint.mX);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public ChartItem copy() {
        return copyTo(new ChartItem(initialTimeScale));
    }

    public ChartItem copyTo(ChartItem chartItem) {
        // Copies color, layer, type, label and copies of the points. Visibility, enablement,
        // persistence, rotation, extend flags, order, width and dragAnchor keep the target's own
        // values.
        chartItem.color = color;
        chartItem.setLayer(getLayer());
        chartItem.type = type;

        // A point missing on this item leaves the target's point as it was, which is null for a
        // new item.
        if (endPoint != null) {
            chartItem.endPoint = endPoint.copy();
        }
        if (startPoint != null) {
            chartItem.startPoint = startPoint.copy();
        }
        chartItem.label = label;

        return chartItem;
    }

    public boolean hasDifferentInitialTimeScale(int timeScaleSelection) {
        return initialTimeScale != timeScaleSelection;
    }

    public int getInitialTimeScale() {
        return initialTimeScale;
    }

    public String getCaption() {
        if (cachedName != null) {
            return cachedName;
        }

        // Built once from getTypeLabel and kept until clearCache, so a later setType does not
        // change the caption until then.
        cachedName = "" + getTypeLabel();

        return cachedName;
    }

    public void clearCache() {
        cachedName = null;
    }

    public int getLayer() {
        return layer;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ChartItem reset() {
        // Clears both points and returns this for chaining; the points must be set again before
        // dragging or slope calls.
        startPoint = endPoint = null;
        return this;
    }

    // The names the drawing, trading and XML classes use for the members above.

    public Point getStart() {
        return startPoint;
    }

    public Point getEnd() {
        return endPoint;
    }

    public Point getFirstPoint() {
        return startPoint;
    }

    public Point getSecondPoint() {
        return endPoint;
    }

    public Point getStartHandle() {
        return startPoint;
    }

    public Point getEndHandle() {
        return endPoint;
    }

    public Point getAnchor() {
        return dragAnchor;
    }

    public void setAnchor(Point anchor) {
        setDragAnchor(anchor);
    }

    public void moveTo(double x, double y) {
        dragTo(x, y);
    }

    public void setFirstPoint(double idX, double y) {
        setStartPointAt(idX, y);
    }

    public void setSecondPoint(double idX, double y) {
        setEndPointAt(idX, y);
    }

    public ChartItem copyInto(ChartItem chartItem) {
        return copyTo(chartItem);
    }

    public void setDragAnchor(Point dragAnchor) {
        // Moves the given point onto the line and keeps that same object, so the caller's point
        // changes. On the line (0, 10)-(4, 18), an anchor at x 2 gets y 14.
        dragAnchor.mY = getYAt(dragAnchor.mX);
        this.dragAnchor = dragAnchor;
    }

    public final double getYAt(double x) {
        double slope = getSlope();
        // Point-slope form anchored on the end point; with slope 0 it returns the end point's y
        // for every x.
        return slope * (x - endPoint.mX) + endPoint.mY;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Point[] getPoints() {
        // Entries are null for points not yet placed.
        return new Point[]{startPoint, endPoint};
    }

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public Point getDragAnchor() {
        return dragAnchor;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    public double getRotation() {
        return rotation;
    }

    public void setRotation(double rotation) {
        this.rotation = rotation;
    }

    public boolean isFilled() {
        return false;
    }

    public String getTypeLabel() {
        // Types other than 0, 1, 3, 4 and 11 leave this empty.
        String ret = "";

        switch (type) {
            case 0:
                ret = AppConfig2.resources.getString(R.string.low_line);
                break;
            case 1:
                ret = AppConfig2.resources.getString(R.string.high_line);
                break;
            case 3:
                ret = AppConfig2.resources.getString(R.string.close_line);
                break;
            case 11:
                ret = AppConfig2.resources.getString(R.string.high_low_line);
                break;
            case 4:
                ret = AppConfig2.resources.getString(R.string.freehand_line);
                break;
        }

        return ret;
    }

    // Whether a trend line runs on past its start and end points (the extl and extr of the chart XML).
    public boolean extendedLeft;
    public boolean extendedRight;

    public boolean isExtendLeft() {
        return extendedLeft;
    }

    public void setExtendLeft(boolean extend) {
        this.extendedLeft = extend;
    }

    public boolean isExtendRight() {
        return extendedRight;
    }

    public void setExtendRight(boolean extend) {
        this.extendedRight = extend;
    }

    /** Only Fibonacci items show their prices; FibDrawable says for itself. */
    public boolean isShowPrices() {
        return false;
    }

    /**
     * Time of the last bar the item was drawn against; points past it count as bars past the end.
     */
    public transient double lastTime;

    public double getTime() {
        return lastTime;
    }

    public void setLastTime(double lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * A locked item is not dragged by the point selector. Trading and analysis lines say for
     * themselves.
     */
    public boolean isLocked() {
        // Disabled items count as locked.
        return !enabled;
    }

    /** True for the order and position lines of trading on the chart. */
    public boolean isTradingItem() {
        return false;
    }

    public boolean isExternal() {
        return false;
    }

    public boolean isTransient() {
        return !persistent;
    }

    /** The width of a copied or template item, which the line tools set to 0. */
    public int width;

    public void setWidth(int width) {
        this.width = width;
    }
}
