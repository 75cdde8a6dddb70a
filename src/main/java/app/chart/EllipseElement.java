/*
 * Ellipse shape placed by LabelPoint's two-point logic, with shape code 22 and a cached localized
 * caption.
 */
package app.chart;

import app.chart.study.AppConfig2;

import com.veldefen.android.chart.R;

public class EllipseElement extends LabelPoint {
    public EllipseElement(int type, int timeScaleSelection) {
        super(type, timeScaleSelection);
    }

    public EllipseElement(int timeScaleSelection) {
        super(timeScaleSelection);
    }

    @Override
    public int getShapeCode() {
        return 22;
    }

    @Override
    public String getCaption() {
        if (cachedName == null) {
            cachedName = AppConfig2.resources.getString(R.string.shapes_ellipse);
        }

        return cachedName;
    }

    @Override
    public ChartItem copy() {
        // A new ellipse with the same initial time scale receives the base fields, so the copy
        // keeps its class.
        return (EllipseElement) super.copyTo(new EllipseElement(initialTimeScale));
    }
}
