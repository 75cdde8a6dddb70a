/*
 * Models a triangle: two base points placed through LabelPoint, plus an apex added by a third
 * placeShape call or by the first handle drag. Dragging a base handle carries a selected apex
 * along at the cursor's x and the other base point's height. updateApex then records how far the
 * apex lies past that base point. Otherwise the apex alone moves, or all three points move. Copies
 * carry their own copy of the apex.
 */
package app.chart;

import app.chart.study.AppConfig2;

import com.veldefen.android.chart.R;

import org.achartengine.model.Point;

public class TriangleElement extends LabelPoint {
    public Point apex;

    public TriangleElement(int type, int timeScaleSelection) {
        super(type, timeScaleSelection);
    }

    public TriangleElement(int timeScaleSelection) {
        super(timeScaleSelection);
    }

    public Point getApex() {
        return apex;
    }

    @Override
    public void dragTo(double x, double y) {
        // The first drag of a base handle with no apex creates a selected apex at the cursor, so
        // it follows the handle below.
        if ((getLineEndPoint().isSelected() || getStartPoint().isSelected()) && apex == null) {
            apex = new Point(x, y);
            apex.setSelected(true);
        }
        if (getLineEndPoint().isSelected()) {
            getLineEndPoint().setPosition(x, y);
            // The apex takes the cursor's x and the start point's height, and its past-end state
            // is measured against the start point.
            if (apex.isSelected()) {
                apex.setPosition(x, getStartPoint().getY());
                updateApex(x, getStartPoint());
            }
        } else if (getStartPoint().isSelected()) {
            getStartPoint().setPosition(x, y);
            if (apex.isSelected()) {
                apex.setPosition(x, getLineEndPoint().getY());
                updateApex(x, getLineEndPoint());
            }
        } else {
            if (apex.isSelected()) {
                apex.setPosition(x, y);
                updateApex(x, getLineEndPoint());
            } else {
                // Whole-shape move as in ChartItem, with the apex shifted too; this path and the
                // apex-only path need the apex already set.
                final double deltaX = x - getDragAnchor().mX;
                final double deltaY = y - getDragAnchor().mY;
                getLineEndPoint().mX += deltaX;
                getStartPoint().mX += deltaX;
                apex.mX += deltaX;

                getLineEndPoint().mY += deltaY;
                getStartPoint().mY += deltaY;
                apex.mY += deltaY;

                getDragAnchor().mX = x;
                getDragAnchor().mY = y;
            }
        }
    }

    @Override
    public int getShapeCode() {
        return 23;
    }

    public final void updateApex(double x, Point endPoint) {
        if (x > endPoint.getX()) {
            apex.setPastEnd(true);
            // Truncates the x distance: x 15.7 against an end x of 12 gives 3 bars past the end.
            apex.setBarsPastEnd((int) (x - endPoint.getX()));
        } else {
            apex.setPastEnd(false);
            apex.setBarsPastEnd(0);
        }
    }

    @Override
    public void placeShape(double idX, double y, int data, boolean period) {
        if (getEndPoint() != null && getLineStartPoint() != null) {
            // Once both base points exist, each further call replaces the apex.
            apex = new Point(0, y, idX);
        } else {
            super.placeShape(idX, y, data, period);
        }
    }

    @Override
    public String getCaption() {
        if (cachedName == null) {
            cachedName = AppConfig2.resources.getString(R.string.shapes_triangle);
        }

        return cachedName;
    }

    @Override
    public ChartItem copy() {
        TriangleElement copy = (TriangleElement) super.copyTo(new TriangleElement(initialTimeScale));
        if (apex != null) {
            copy.apex = apex.copy();
        }
        return copy;
    }

    @Override
    public Point[] getPoints() {
        // End point first, then start, then the apex when present.
        return apex != null ? new Point[]{getLineEndPoint(), getStartPoint(), apex} : new Point[]{getLineEndPoint(), getStartPoint()};
    }
}
