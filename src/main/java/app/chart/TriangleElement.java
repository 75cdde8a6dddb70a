package app.chart;

import app.chart.study.AppConfig2;

import com.veldefen.android.chart.R;

import org.achartengine.model.Point;

/**
 * A two-point shape plus an optional apex. getPoints includes the apex only once it is set.
 */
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
        // The apex is created at the drag position on the first drag where either corner is
        // flagged. When neither corner is flagged, the apex must already exist or the later checks
        // fail.
        if ((getLineEndPoint().a() || getStartPoint().a()) && apex == null) {
            apex = new Point(x, y);
            apex.a(true);
        }
        if (getLineEndPoint().a()) {
            getLineEndPoint().a(x, y);
            if (apex.a()) {
                apex.a(x, getStartPoint().c());
                updateApex(x, getStartPoint());
            }
        } else if (getStartPoint().a()) {
            getStartPoint().a(x, y);
            if (apex.a()) {
                apex.a(x, getLineEndPoint().c());
                updateApex(x, getLineEndPoint());
            }
        } else {
            if (apex.a()) {
                apex.a(x, y);
                updateApex(x, getLineEndPoint());
            } else {
                // A whole-shape move shifts the apex with both corners, so its place relative to
                // them is kept.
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
        if (x > endPoint.b_5()) {
            apex.b(true);
            // The int cast truncates toward zero, so a difference of 7.9 becomes 7.
            apex.a((int) (x - endPoint.b_5()));
        } else {
            apex.b(false);
            apex.a(0);
        }
    }

    @Override
    public void placeShape(double idX, double y, int data, boolean period) {
        // Once both corners exist, each further placement replaces the apex.
        if (getEndPoint() != null && getLineStartPoint() != null) {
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
            copy.apex = apex.a_6();
        }
        return copy;
    }

    @Override
    public Point[] getPoints() {
        return apex != null ? new Point[]{getLineEndPoint(), getStartPoint(), apex} : new Point[]{getLineEndPoint(), getStartPoint()};
    }
}
