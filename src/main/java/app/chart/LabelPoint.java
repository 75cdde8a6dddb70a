/*
 * Base for the two-point shapes: placeShape fills the start point on the first call and the end
 * point on the second, and later calls change nothing. normalizePoints swaps the points so the
 * start has the smaller index.
 */
package app.chart;

import org.achartengine.model.Point;

public abstract class LabelPoint extends ChartItem {
    public LabelPoint(int type, int timeScaleSelection) {
        super(type, timeScaleSelection);
    }

    public LabelPoint(int timeScaleSelection) {
        super(timeScaleSelection);
    }

    public int getShapeCode() {
        return 0;
    }

    public void placeShape(double idX, double y, int data, boolean period) {
        final Point startPoint = getLineStartPoint();
        if (startPoint == null) {
            setStartPointAt(idX, y);
            setStartPointState(data, period);
        } else if (getEndPoint() == null) {
            setEndPointAt(idX, y);
            setEndPointState(data, period);
        }
    }

    public void normalizePoints() {
        final Point start = getLineStartPoint();
        final Point mEnd = getEndPoint();

        // Example: with start index 7 and end index 3, the end is rebuilt at 7 with the start's
        // price and the start at 3 with the old end's price. w holds the old end because
        // setEndPointAt replaces it first.
        if (start.mIdX > mEnd.mIdX) {
            Point w = new Point();
            w.mY = mEnd.mY;
            w.mIdX = mEnd.mIdX;
            setEndPointAt(start.mIdX, start.mY);
            setStartPointAt(w.mIdX, w.mY);
        }
    }
}
