/*
 * Rectangle shape placed by LabelPoint's two-point logic, with shape code 21 and a cached
 * localized caption.
 */
package app.chart;

import app.chart.study.AppConfig2;

import com.veldefen.android.chart.R;

public class RectangleElement extends LabelPoint {
    public RectangleElement(int type, int timeScaleSelection) {
        super(type, timeScaleSelection);
    }

    public RectangleElement(int timeScaleSelection) {
        super(timeScaleSelection);
    }

    @Override
    public int getShapeCode() {
        return 21;
    }

    @Override
    public String getCaption() {
        if (cachedName == null) {
            cachedName = AppConfig2.resources.getString(R.string.shapes_rectangle);
        }

        return cachedName;
    }

    @Override
    public ChartItem copy() {
        // A new rectangle with the same initial time scale receives the base fields, so the copy
        // keeps its class.
        return (RectangleElement) super.copyTo(new RectangleElement(initialTimeScale));
    }
}
